/*
 * Click handler for a checkbox dialog that closes the dialog only when no listener is set and
 * dismissWhenNull is true, wrapped in the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissIfUncheckedListener implements View.OnClickListener {
    final CheckBoxDialog.CheckBoxDialogListener callback;
    final boolean dismissWhenNull;
    final Dialog dialog;

    DismissIfUncheckedListener(CheckBoxDialog.CheckBoxDialogListener callback, boolean dismissWhenNull, Dialog dialog) {
        this.callback = callback;
        this.dismissWhenNull = dismissWhenNull;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any other combination leaves the dialog open and does nothing. For example, a set
        // callback with dismissWhenNull true still does not dismiss.
        if (callback == null && dismissWhenNull) {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
