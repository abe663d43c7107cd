/*
 * Opens the product review list for a result, passing the order's products and its id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/** The products of an order to review. */
public class OrderProductCommentListActivity extends FrameActivity {
    public static void start(Activity activity, List<OrderProductCountMeta> products, String orderId, int requestCode) {
        // The products are copied into an ArrayList so they go in as one Serializable extra; a
        // null list would fail in the copy.
        activity.startActivityForResult(new Intent(activity, OrderProductCommentListActivity.class)
                .putExtra("products", new ArrayList<>(products)).putExtra("orderId", orderId), requestCode);
    }
}
