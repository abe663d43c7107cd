package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * A dialog that asks the user to confirm: a title, a message, an OK button and, where asked for,
 * a cancel button. OK runs its listener and then closes; cancel closes and then runs its listener.
 */
public class ConfirmDialog {
    public interface ConfirmDialogListener {
        void onClick(View v);
    }

    /**
     * @param hasCancel  whether the cancel button shows
     * @param cancelable whether back and a touch outside close the dialog
     */
    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                              boolean hasCancel, boolean cancelable, ConfirmDialogListener okListener) {
        return show(activity, inflater, title, message, okText, hasCancel, cancelable, okListener, null);
    }

    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                              ConfirmDialogListener okListener, ConfirmDialogListener cancelListener) {
        return show(activity, inflater, title, message, okText, true, true, okListener, cancelListener);
    }

    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                              boolean hasCancel, ConfirmDialogListener okListener) {
        return show(activity, inflater, title, message, okText, hasCancel, true, okListener, null);
    }

    /** As show, over the given parent view's screen. */
    public static Dialog showDialog(Activity activity, View parentView, String title, String message, String okText,
                                    boolean hasCancel, ConfirmDialogListener okListener) {
        return show(activity, LayoutInflater.from(parentView.getContext()), title, message, okText, hasCancel, okListener);
    }

    static Dialog show(Activity activity, LayoutInflater inflater, String title, String message, String okText,
                       boolean hasCancel, boolean cancelable, ConfirmDialogListener okListener,
                       ConfirmDialogListener cancelListener) {
        Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        View content = inflater.inflate(R.layout.dialog_confirm, null);
        setText((TextView) content.findViewById(R.id.dialog_title), title);
        setText((TextView) content.findViewById(R.id.dialog_message), message);
        TextView okButton = (TextView) content.findViewById(R.id.btn_dialog_ok);
        if (StringUtils.isNotBlank(okText)) {
            okButton.setText(okText);
        }
        okButton.setOnClickListener(okListener != null
                ? new CallbackDismissClickListener(okListener, dialog)
                : new DismissClickListener(dialog, null));
        View cancelButton = content.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new DismissClickListener(dialog, cancelListener));
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(StringUtils.isNotBlank(text) ? View.VISIBLE : View.GONE);
    }
}
