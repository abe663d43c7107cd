/*
 * Click handler for a confirm dialog: it runs the ConfirmDialogListener and then dismisses the
 * dialog, bracketed by the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CallbackDismissClickListener implements View.OnClickListener {
    final ConfirmDialog.ConfirmDialogListener callback;
    final Dialog dialog;

    CallbackDismissClickListener(ConfirmDialog.ConfirmDialogListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // callback is not null-checked, so it must be set. It runs before dismiss, while the
        // dialog is still showing.
        callback.onClick(v);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
