/*
 * Builds a confirm dialog from a task's reward and returns it already shown, with the caller's
 * dismiss listener attached so the caller learns when it closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/** Tells the user what a task earned: the title, then the experience and the score gained. */
public class RewardDialog {
    final Activity activity;
    final DialogInterface.OnDismissListener dismissListener;

    public RewardDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    public Dialog show(String title, String expLabel, String exp, String scoreLabel, String score) {
        Dialog dialog = ConfirmDialog.show(activity, LayoutInflater.from(activity), title,
                expLabel + exp + "  " + scoreLabel + score, null, false, true, null);
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }
}
