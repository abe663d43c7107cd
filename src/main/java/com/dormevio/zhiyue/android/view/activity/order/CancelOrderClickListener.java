/*
 * Starts order cancellation from the list. A tap looks up the order for the view, hides the soft
 * keyboard and shows a confirm dialog. Its confirm handler, CancelOrderConfirmListener, carries
 * this listener and the order id on to the status update.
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
class CancelOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter adapter;

    CancelOrderClickListener(OrderPlacedListActivity.OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = adapter.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ActivityUtils.hideSoftInput(v);
            // Nothing goes to the server until the user confirms; the order id is captured now, so
            // the confirm listener never looks the view up again.
            ConfirmDialog.show(adapter.listActivity.getActivity(), adapter.inflater, adapter.listActivity.getString(R.string.order_cancle_dialog_text), "", adapter.listActivity.getString(R.string.order_cancel_text), new CancelOrderConfirmListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
