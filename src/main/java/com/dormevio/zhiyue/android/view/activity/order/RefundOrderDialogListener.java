/*
 * Runs when the user confirms a refund. It shows the holder's progress dialog and then sends
 * refundOrder for the stored order id, with a RefundOrderCallback that dismisses the dialog and
 * reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundOrderDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final RefundOrderClickListener parent;
    private final String orderId;

    RefundOrderDialogListener(RefundOrderClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is shown before the request so the callback's dismiss finds it open.
        parent.holder.showProgressDialog(R.string.order_dealing_refund_text);
        parent.holder.activity.orderRequester.refundOrder(orderId, new RefundOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
