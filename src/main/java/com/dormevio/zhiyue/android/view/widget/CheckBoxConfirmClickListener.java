/*
 * Click handler for a checkbox dialog: it dismisses the dialog and then reports the state of the
 * cb_enable checkbox in container to the listener. The tracing engine's enter and exit calls wrap
 * it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckBoxConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    final CheckBoxDialog.CheckBoxDialogListener callback;
    final View container;

    CheckBoxConfirmClickListener(Dialog dialog, CheckBoxDialog.CheckBoxDialogListener callback, View container) {
        this.dialog = dialog;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismiss comes before the callback, the reverse of CheckBoxClickListener. The checkbox is
        // still read through the held container reference after dismiss has been called.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v,
                    ((CheckBox) container.findViewById(R.id.cb_enable)).isChecked());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
