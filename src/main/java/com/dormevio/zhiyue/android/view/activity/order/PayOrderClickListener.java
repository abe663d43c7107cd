/*
 * Handles a tap on an order's pay action. It joins the order's product ids into one string and
 * opens OrderPayActivity with the order id, the share-discount flag, that string and the pay info.
 * No request is sent from this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PayOrderClickListener implements View.OnClickListener {

    private final OrderPlacedListActivity.OrderListItemHolder holder;

    PayOrderClickListener(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = holder.getOrderMeta(v);
        if (orderMeta != null) {
            // Each id is prefixed with ';', so ids 7 and 9 give ";7;9". A null or empty list
            // leaves "".
            String products = "";
            List<OrderProductCountMeta> productList = orderMeta.getProducts();
            // The null check sits in the loop condition, so a missing list skips the loop instead
            // of throwing.
            for (int i = 0; productList != null && i < productList.size(); i++) {
                products += ";" + productList.get(i).getId();
            }
            // Repeated taps are blocked before the pay screen is started.
            ActivityUtils.preventRepeatClick(v);
            // the amounts are parsed but their values are not used
            Float.valueOf(orderMeta.getAmount()).floatValue();
            Float.valueOf(orderMeta.getTurnover()).floatValue();
            Float.valueOf(orderMeta.getDiscount()).floatValue();
            OrderPayActivity.start(holder.activity.getActivity(), orderMeta.getOrderId(), orderMeta.getIsShareDiscount(),
                    1,
                    products,
                    false, orderMeta.getPayInfo());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
