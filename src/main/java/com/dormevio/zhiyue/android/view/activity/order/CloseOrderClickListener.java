/*
 * Handles a tap on an order item's close action. It finds the item's order through the holder,
 * shows a ConfirmDialog and gives the order id to a CloseOrderDialogListener, which sends the
 * request only when the user confirms.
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
class CloseOrderClickListener implements View.OnClickListener {

    /**
     * The dialog listener and the callback reach the activity, the inflater and the progress
     * dialog through this holder.
     */
    final OrderPlacedListActivity.OrderListItemHolder holder;

    CloseOrderClickListener(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Entry is traced before any work and exit after the if block, so the two calls pair up
        // even when no order is found.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta orderMeta = holder.getOrderMeta(view);
        // When the view maps to no order, the tap does nothing beyond tracing.
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            // Repeated taps are blocked before the dialog opens, so one tap opens one dialog.
            ActivityUtils.preventRepeatClick(view);
            String message = holder.activity.getString(R.string.order_to_do_comfirm_customer);
            // The order id is read now and stored in the dialog listener, so confirming acts on
            // the order that was tapped.
            ConfirmDialog.show(holder.activity.getActivity(), holder.inflater, message, "",
                    holder.activity.getString(R.string.order_confirm_order_close),
                    new CloseOrderDialogListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
