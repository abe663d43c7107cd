package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The customer's review of an ordered product. */
public class ProductCommentCustomerActivity extends FrameActivity {
    /** review: the customer's earlier review, or null for a new one. */
    public static void start(Activity activity, OrderProductCountMeta product, ProductReviewMeta review, String orderId,
                             int requestCode) {
        // review may be null, which puts a null extra under "review".
        activity.startActivityForResult(new Intent(activity, ProductCommentCustomerActivity.class)
                .putExtra("product", product).putExtra("review", review).putExtra("orderId", orderId), requestCode);
    }
}
