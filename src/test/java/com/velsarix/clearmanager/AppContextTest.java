/*
 * Checks MainActivity's first start: the home fragment fills the container and a consent dialog
 * appears, while the analytics channel and the stored android_id stay unset until the dialog's
 * positive button is pressed. A stored privacy flag keeps the dialog from appearing again.
 */
package com.velsarix.clearmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.umeng.commonsdk.UMConfigure;
import com.velsarix.clearmanager.view.main.activity.MainActivity;
import com.velsarix.clearmanager.view.main.fragment.HomeFragment;
import com.weixin.tool.util.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AppContextTest extends AppTest {

    @Test
    public void startShowsHomeAndStartsSdksOnlyAfterConsent() throws Exception {
        // The stored appStore value is what UMConfigure.channel must equal once consent is given.
        assertEquals("official", SharedUtil.getString("appStore"));
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "id-1");
        // Cleared so that a channel left by an earlier test cannot satisfy the checks below.
        UMConfigure.channel = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        AlertDialog consent = (AlertDialog) dialog();
        // Real time passes so that delayed start-up work would have run, yet without consent both
        // values must still be null.
        Thread.sleep(1500);
        assertNull(UMConfigure.channel);
        assertNull(SharedUtil.getString("android_id"));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The SDK start and the ID save may finish after the click, so this pumps the main looper
        // until both values appear.
        until(() -> "id-1".equals(SharedUtil.getString("android_id")) && "official".equals(UMConfigure.channel));
        assertTrue(SharedUtil.getBoolean("privacy"));
    }

    @Test
    public void consentIsAskedOnce() {
        // Preset as if consent had been given on an earlier start.
        SharedUtil.putBoolean("privacy", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
