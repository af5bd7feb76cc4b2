/*
 * Shows an alert with the link as its message and three buttons. Share sends the link as plain
 * text through the system chooser; copy puts it on the clipboard and shows a toast; cancel only
 * closes the dialog. However the dialog closes, including after any button, the dismiss listener
 * calls the caller's listener once.
 */
package com.velsarix.clearmanager.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

/**
 * Offers to share a link through the system share sheet or to copy it. The listener hears
 * whenever the dialog closes, however it closes.
 */
public class ShareArticle {

    public interface Isshowlistener {
        void onCancel();
    }

    /**
     * listener must not be null, because onDismiss calls it without a check.
     */
    public void showDialog(final Activity activity, final String url, final Isshowlistener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("邀请好友")
                .setMessage(url)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        // createChooser makes the system show the app picker every time instead of
                        // reusing a default app.
                        activity.startActivity(Intent.createChooser(intent, "分享到"));
                    }
                })
                .setNeutralButton("复制链接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clip label "url" only describes the clip; the pasted text is the
                        // link itself.
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                        ToastUtil.showTextToas(activity, "链接已复制");
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // Set on the created dialog. The buttons dismiss the dialog after their handler runs, so
        // onCancel also follows share and copy, not only cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        dialog.show();
    }
}
