/*
 * Checks the draw-over-other-apps permission and, when it is missing, sends the user to the system
 * page for this package.
 */
package com.velsarix.clearmanager.view.accessibility.wechatphonetutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class Permissionutil {

    /**
     * True when the app may draw over other apps. Otherwise opens that system setting for this
     * package and returns false.
     */
    public static boolean ispremission(Context context) {
        // Below API 23 the permission is granted at install, so only API 23 and later are checked
        // at run time.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a context that is not an activity, such as a service, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
