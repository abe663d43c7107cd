/*
 * Handles a tap on an order's refund action. It finds the item's order through the holder, blocks
 * repeated taps and shows a ConfirmDialog, whose confirm button goes to a
 * RefundOrderDialogListener that holds the order id.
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
class RefundOrderClickListener implements View.OnClickListener {

    /**
     * The dialog listener and callback reach the activity, the inflater and the progress dialog
     * through this holder.
     */
    final OrderPlacedListActivity.OrderListItemHolder holder;

    RefundOrderClickListener(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Entry and exit are traced around the whole body, so they pair up even when the view has
        // no order.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = holder.getOrderMeta(v);
        // No order for the view means no dialog.
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ActivityUtils.preventRepeatClick(v);
            String message = holder.activity.getString(R.string.order_dialog_refund_text);
            // The id is read at tap time and stored in the listener, so confirming refunds this
            // order.
            ConfirmDialog.show(holder.activity.getActivity(), holder.inflater, message, "",
                    holder.activity.getString(R.string.order_refund_to_customer),
                    new RefundOrderDialogListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
