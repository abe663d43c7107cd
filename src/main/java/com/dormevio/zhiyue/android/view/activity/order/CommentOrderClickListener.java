/*
 * Handles a tap on an order's comment action. An order with exactly one product first loads that
 * order's reviews, and ProductReviewLoadCallback then opens the single-product comment screen. Any
 * other product count opens the comment list for the whole order right away.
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
class CommentOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListItemHolder holder;

    CommentOrderClickListener(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = holder.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            // Repeated taps are blocked before either the review request or the list screen
            // starts.
            ActivityUtils.preventRepeatClick(v);
            // Only a count of exactly one takes the review-load path. Zero products or two or more
            // go to the list screen.
            if (orderMeta.getProducts().size() == 1) {
                // The requester is built from the application's model rather than taken from the
                // activity's shared orderRequester.
                OrderRequester orderRequester = new OrderRequester(
                        ((ZhiyueApplication) holder.activity
                                .getApplication()).getZhiyueModel());
                // orderMeta goes to the callback so it can pass product index 0 to the comment
                // screen. That index is valid because this branch runs only for a single product.
                orderRequester.loadProductReviews(orderId, true, null, false,
                        new ProductReviewLoadCallback(this, orderMeta, orderId));
            } else {
                OrderProductCommentListActivity.start(
                        holder.activity.getActivity(), orderMeta.getProducts(),
                        orderMeta.getOrderId(), 4);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
