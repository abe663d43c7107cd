/*
 * Handles a tap on an order's confirm action. It finds the item's order, blocks repeated taps and
 * shows a ConfirmDialog, whose confirm button goes to a ConfirmCustomerDialogListener that holds
 * the order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmCustomerClickListener implements View.OnClickListener {

    /**
     * The dialog listener and callback chain read the activity, the inflater and the progress
     * dialog through this holder.
     */
    final OrderPlacedListActivity.OrderListItemHolder holder;

    ConfirmCustomerClickListener(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Entry and exit are traced around the whole body, so they pair up even when the view has
        // no order.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta orderMeta = holder.getOrderMeta(view);
        // No order for the view means no dialog is shown.
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ActivityUtils.preventRepeatClick(view);
            String message = holder.activity.getString(R.string.order_confirm_customer_dialog_text);
            // The id is read at tap time and stored in the listener, so confirming acts on this
            // order.
            ConfirmDialog.show(holder.activity.getActivity(), holder.inflater, message, "",
                    holder.activity.getString(R.string.order_confirm_text),
                    new ConfirmCustomerDialogListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
