/*
 * Asks the user to confirm before calling the customer of an order. A tap shows a confirm dialog
 * whose content includes the order's "tel" data value, and the dialog's confirm action goes to
 * DialPhoneClickListener, which reads this listener's holder and order to place the call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallCustomerClickListener implements View.OnClickListener {

    /**
     * Card holder of the clicked row; its adapter leads to the list activity that supplies the
     * context, inflater and strings.
     */
    final OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder;
    final OrderOrderMeta orderMeta;

    CallCustomerClickListener(OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder,
                              OrderOrderMeta orderMeta) {
        this.holder = holder;
        this.orderMeta = orderMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The "tel" entry of the order's data map is formatted into the called_action_content
        // string, so the user sees the number before confirming.
        ConfirmDialog.show(holder.adapter.listActivity.getActivity(), holder.adapter.listActivity.getLayoutInflater(),
                holder.adapter.listActivity.getString(R.string.called_action_title),
                String.format(holder.adapter.listActivity.getString(R.string.called_action_content),
                        orderMeta.getData().get("tel")),
                holder.adapter.listActivity.getString(R.string.called_action), true, new DialPhoneClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
