/*
 * Click handler for a confirm dialog: it dismisses the dialog first and then, if one is set, runs
 * the ConfirmDialogListener, wrapped in the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialog.ConfirmDialogListener callback;

    DismissClickListener(Dialog dialog, ConfirmDialog.ConfirmDialogListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike CallbackDismissClickListener, the dialog closes before the callback, and a null
        // callback is allowed.
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
