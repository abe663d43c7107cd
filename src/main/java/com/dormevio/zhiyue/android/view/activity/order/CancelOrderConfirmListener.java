/*
 * Runs when the user confirms cancellation. It shows the adapter's progress dialog, then asks the
 * order requester to set status "5" on the stored order id, and CancelOrderCallback handles the
 * reply and dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final CancelOrderClickListener cancelClickListener;
    final String orderId;

    CancelOrderConfirmListener(CancelOrderClickListener cancelClickListener, String orderId) {
        this.cancelClickListener = cancelClickListener;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog is shown before the request so that CancelOrderCallback has one to dismiss
        // when the reply arrives.
        cancelClickListener.adapter.showProgressDialog(R.string.order_cancle_dialog_title);
        cancelClickListener.adapter.listActivity.orderRequester.updateOrderStatus(orderId, "5", "", new CancelOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
