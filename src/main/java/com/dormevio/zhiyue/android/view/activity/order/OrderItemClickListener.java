/*
 * Opens the item attached to an order card, then dispatches an order link built from the order id,
 * the item id, 0 and the SHOP source.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.navigation.ItemNavigator;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder;
    final OrderOrderMeta orderMeta;

    OrderItemClickListener(OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder,
                           OrderOrderMeta orderMeta) {
        this.holder = holder;
        this.orderMeta = orderMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both calls need orderMeta.getItem() to be non-null, since the second one also reads the
        // item's id.
        ItemNavigator.openItem(holder.adapter.listActivity.getActivity(), orderMeta.getItem());
        // The link is dispatched only after navigation starts, and it uses the same order and item
        // as the navigation call.
        ActionDispatcher.dispatch(ItemLinkHelper.buildOrderLink(orderMeta.getOrderId(), orderMeta.getItem().getItemId(), 0, ItemLinkHelper.Source.SHOP));
        NBSEventTraceEngine.onClickEventExit();
    }

}
