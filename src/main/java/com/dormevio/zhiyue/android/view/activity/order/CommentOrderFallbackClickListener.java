/*
 * Handles a tap on an order's comment action the same way as CommentOrderClickListener. A
 * single-product order loads its reviews and hands the result to
 * ProductReviewLoadFallbackCallback. Any other product count opens the comment list for the whole
 * order directly.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentOrderFallbackClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListItemHolder holder;

    CommentOrderFallbackClickListener(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = holder.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            // Repeated taps are blocked before either path starts.
            ActivityUtils.preventRepeatClick(v);
            // Only a count of exactly one takes the review-load path. Zero products or two or more
            // go to the list screen.
            if (orderMeta.getProducts().size() == 1) {
                // The requester comes from the application's model, not from the activity's
                // orderRequester.
                OrderRequester orderRequester = new OrderRequester(
                        ((ZhiyueApplication) holder.activity
                                .getApplication()).getZhiyueModel());
                // The callback keeps orderMeta so it can open the comment screen for product index
                // 0. That index is valid because this branch runs only for a single product.
                orderRequester.loadProductReviews(orderId, true, null, false,
                        new ProductReviewLoadFallbackCallback(this, orderMeta, orderId));
            } else {
                OrderProductCommentListActivity.start(
                        holder.activity.getActivity(), orderMeta.getProducts(),
                        orderMeta.getOrderId(), 4);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
