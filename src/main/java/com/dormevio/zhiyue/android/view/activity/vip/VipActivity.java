package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/** The member event that follows what a user did (a post): a dialog telling them of it. */
public class VipActivity {
    public enum VipAction {
        POST
    }

    final Activity activity;
    final VipAction action;
    Dialog dialog;

    /**
     * The extra argument is not kept.
     */
    public VipActivity(Activity activity, VipAction action, Object extra) {
        this.activity = activity;
        this.action = action;
    }

    /** Shows the dialog; a blank title or message takes the action's own. */
    public void show(String title, String message) {
        // The default title and message are used for every action. The dialog is kept so getDialog
        // can return it, and each show replaces it.
        dialog = ConfirmDialog.show(activity, activity.getLayoutInflater(),
                StringUtils.isBlank(title) ? "已提交" : title,
                StringUtils.isBlank(message) ? "内容正在上传，发布后会通知你" : message, "好的", false, true, null);
    }

    /**
     * This is null until show is called.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
