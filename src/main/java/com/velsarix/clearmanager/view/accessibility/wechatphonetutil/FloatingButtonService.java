/*
 * A started-only service: onBind returns null, so a client that binds gets no binder, and
 * startService is the way to run it.
 */
package com.velsarix.clearmanager.view.accessibility.wechatphonetutil;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating button shown over WeChat while a detection runs; started, never bound.
 */
public class FloatingButtonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
