/*
 * Receives the reviews loaded by CommentOrderFallbackClickListener for a single-product order,
 * showing and hiding the header progress bar around the load. On success it opens
 * ProductCommentCustomerActivity for the order's first product with the first loaded review, or
 * null when there is none. On failure it shows an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

class ProductReviewLoadFallbackCallback implements OrderRequester.ProductReviewCallback {

    /**
     * The click listener whose holder gives access to the activity.
     */
    private final CommentOrderFallbackClickListener parent;
    /**
     * The tapped order, kept so its first product can be passed on.
     */
    private final OrderOrderMeta orderMeta;
    private final String orderId;

    ProductReviewLoadFallbackCallback(CommentOrderFallbackClickListener parent, OrderOrderMeta orderMeta, String orderId) {
        this.parent = parent;
        this.orderMeta = orderMeta;
        this.orderId = orderId;
    }

    @Override
    public void onBegin() {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReviewsLoaded(Exception e, ProductReviewMetas metas, int page, boolean firstPage) {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // page and firstPage are not read. The branch depends only on the exception and the metas.
        if (e == null && metas != null) {
            ProductReviewMeta meta = null;
            // Null or empty items leave meta null, and the screen is still opened without an
            // existing review.
            if (metas.getItems() != null
                    && metas.getItems().size() != 0) {
                meta = metas.getItems().get(0);
            }
            ProductCommentCustomerActivity.start(
                    parent.holder.activity.getActivity(),
                    orderMeta.getProducts().get(0),
                    meta, orderId, 5);
        } else {
            // A ':' separates the fail text from the message. For example, exception "timeout"
            // gives the fail text plus ":timeout". A null exception with null metas gives the fail
            // text plus ":" alone.
            String errorStr = parent.holder.activity
                    .getString(R.string.action_fail)
                    + ":"
                    + (e != null ? e.getMessage() : "");
            // Nothing else needs dismissing, since the click listener showed no progress dialog.
            ToastUtils.show(parent.holder.activity.getActivity(), errorStr);
        }
    }
}
