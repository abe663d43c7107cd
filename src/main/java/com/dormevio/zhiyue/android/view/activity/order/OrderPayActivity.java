/*
 * Opens the payment screen with the order id, discount flag, origin, product id string, group flag
 * and pay info as extras.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Paying for an order. */
public class OrderPayActivity extends FrameActivity {
    /** products: the ordered products' ids, each after a ";". */
    public static void start(Activity activity, String orderId, String isShareDiscount, int from, String products,
                             boolean group, String payInfo) {
        // from goes in as an int and group as a boolean, so the receiver must read them with the
        // matching typed getters.
        activity.startActivity(new Intent(activity, OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("isShareDiscount", isShareDiscount).putExtra("from", from).putExtra("products", products)
                .putExtra("group", group).putExtra("payInfo", payInfo));
    }
}
