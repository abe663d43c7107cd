package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A confirm dialog with a check box (R.id.cb_enable); each button's listener gets whether it is
 * checked. OK runs its listener and then closes; a cancel listener runs after the close. With no
 * cancel listener, cancel closes the dialog only when dismissWhenNull is set.
 */
public class CheckBoxDialog {
    public interface CheckBoxDialogListener {
        void onClick(View v, boolean checked);
    }

    /**
     * dismissWhenNull matters only when cancelListener is null.
     */
    public static Dialog show(Activity activity, String title, String checkText, CheckBoxDialogListener okListener,
                              CheckBoxDialogListener cancelListener, boolean dismissWhenNull) {
        Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        // Inflated with no parent because it becomes the dialog's whole content view.
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_checkbox, null);
        ConfirmDialog.setText((TextView) content.findViewById(R.id.dialog_title), title);
        ((CheckBox) content.findViewById(R.id.cb_enable)).setText(checkText);
        content.findViewById(R.id.btn_dialog_ok).setOnClickListener(new CheckBoxClickListener(okListener, content, dialog));
        // With a cancel listener, that listener gets the check state. Without one, dismissWhenNull
        // decides whether cancel closes the dialog.
        content.findViewById(R.id.btn_dialog_cancel).setOnClickListener(cancelListener != null
                ? new CheckBoxConfirmClickListener(dialog, cancelListener, content)
                : new DismissIfUncheckedListener(null, dismissWhenNull, dialog));
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
