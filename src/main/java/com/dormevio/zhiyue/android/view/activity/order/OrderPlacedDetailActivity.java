/*
 * Three launchers open the placed-order detail screen with an order id, optionally an int type,
 * and optionally a request code for a result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A placed order's detail. */
public class OrderPlacedDetailActivity extends FrameActivity {
    public static void start(Activity activity, String orderId) {
        // No type extra is put here, so the receiver gets whatever default it passes to
        // getIntExtra.
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId));
    }

    public static void startWithType(Activity activity, String orderId, int type) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("type", type));
    }

    public static void startForResult(Activity activity, String orderId, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderPlacedDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("type", type), requestCode);
    }
}
