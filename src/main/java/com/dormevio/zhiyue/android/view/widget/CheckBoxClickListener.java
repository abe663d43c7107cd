/*
 * Click handler for a checkbox dialog: it reports the state of the cb_enable checkbox found in
 * container to the listener, then dismisses the dialog. The tracing engine's enter and exit calls
 * wrap the whole handler.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckBoxClickListener implements View.OnClickListener {
    final CheckBoxDialog.CheckBoxDialogListener callback;
    final View container;
    final Dialog dialog;

    CheckBoxClickListener(CheckBoxDialog.CheckBoxDialogListener callback, View container, Dialog dialog) {
        this.callback = callback;
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null callback skips the report, but the dialog is still dismissed. The callback runs
        // first, while the dialog is still showing, and gets the checkbox state read at click
        // time.
        if (callback != null) {
            callback.onClick(v,
                    ((CheckBox) container.findViewById(R.id.cb_enable)).isChecked());
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
