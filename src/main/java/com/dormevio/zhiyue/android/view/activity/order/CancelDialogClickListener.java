/*
 * Click listener that dismisses the dialog it was built with. The time picker dialog uses it on
 * its cancel button, so closing that way never calls the time-selected callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * dialog cancel listener
 */
@NBSInstrumented
final class CancelDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
