/*
 * Listener for the OK button of the dialog shown after a failed delete. Its click only records the
 * NetworkBench trace enter and exit, so the user stays on the delete page.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 用于在不成功之后的监听
 */
@NBSInstrumented
class DeleteResultDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final DeleteResultCallback parent;

    DeleteResultDialogListener(DeleteResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // do nothing
        NBSEventTraceEngine.onClickEventExit();
    }
}
