/*
 * Opens the shop's review screen for an order for a result, passing the order id and its products.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/** The reviews of an order's products, seen by the shop. */
public class ProductCommentShopActivity extends FrameActivity {
    public static void startForResult(Activity activity, String orderId, List<OrderProductCountMeta> products, int requestCode) {
        // Copying to an ArrayList lets the products go in as one Serializable extra.
        activity.startActivityForResult(new Intent(activity, ProductCommentShopActivity.class)
                .putExtra("orderId", orderId).putExtra("products", new ArrayList<>(products)), requestCode);
    }
}
