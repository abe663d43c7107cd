/*
 * Runs when the user confirms closing an order. It shows the holder's progress dialog and then
 * sends confirmOrder for the stored id, with a CloseOrderCallback that later dismisses that dialog
 * and reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseOrderDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final CloseOrderClickListener parent;
    private final String orderId;

    CloseOrderDialogListener(CloseOrderClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is shown before the request is sent, so the callback's dismiss always has an
        // open dialog to close.
        parent.holder.showProgressDialog(R.string.order_doing_deal_text);
        parent.holder.activity.orderRequester.confirmOrder(orderId, new CloseOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
