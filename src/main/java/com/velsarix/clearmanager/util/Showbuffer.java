/*
 * Wraps one ProgressDialog that back presses and outside taps cannot close, so the caller must
 * call closedialog when the request ends. showdialog returns this so the caller can keep the
 * instance for that call, and closedialog does nothing when no dialog is showing.
 */
package com.velsarix.clearmanager.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog shown while a request runs.
 */
public class Showbuffer {
    private ProgressDialog dialog;

    public Showbuffer showdialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
        return this;
    }

    public void closedialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
