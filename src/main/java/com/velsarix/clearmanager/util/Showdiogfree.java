/*
 * Builds alert dialogs through one private helper. Each dialog has a button that opens
 * MemberActivity and a close button that only dismisses. The public methods differ only in title
 * and message: the membership prompt with a default or given message, the free-use prompt whose
 * title ends with the count, and the used-up notice.
 */
package com.velsarix.clearmanager.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.velsarix.clearmanager.view.sonview.my.member.MemberActivity;

/**
 * Dialogs that point a user without membership at MemberActivity.
 */
public class Showdiogfree {

    public void showdiogDiamonds(Context context) {
        showdiogDiamonds(context, "该功能需要开通会员才能使用哦~");
    }

    public void showdiogDiamonds(Context context, String message) {
        show(context, "开通会员", message);
    }

    /** The free-use dialog: the message and today's use count, such as "1/1". */
    public void showdiogfreefrequencys(Context context, String message, String count) {
        // The count is appended as given, so the caller formats it before passing it in.
        show(context, "今日免费次数 " + count, message);
    }

    /** Today's free use is spent. */
    public void end(Context context) {
        show(context, "今日免费次数已用完", "开通会员即可无限制使用哦~");
    }

    private void show(final Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // context must be an Activity: the dialog needs a window, and this intent
                        // carries no FLAG_ACTIVITY_NEW_TASK.
                        context.startActivity(new Intent(context, MemberActivity.class));
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
