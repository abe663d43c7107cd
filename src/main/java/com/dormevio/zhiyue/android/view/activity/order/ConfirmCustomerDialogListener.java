/*
 * Runs when the user confirms the customer action. It shows the holder's progress dialog and then
 * sends confirmOrder for the stored id, with a ConfirmCustomerCallback that dismisses the dialog
 * and reports the result. The request is the same one the close flow sends; only the texts differ.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmCustomerDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final ConfirmCustomerClickListener parent;
    private final String orderId;

    ConfirmCustomerDialogListener(ConfirmCustomerClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Showing the dialog first ensures the callback's dismiss has an open dialog to close.
        parent.holder.showProgressDialog(R.string.order_pay_fail_apli_doing);
        parent.holder.activity.orderRequester.confirmOrder(orderId, new ConfirmCustomerCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
