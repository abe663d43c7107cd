package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** An order's details (shortest form: the screen that the order jobs open). */
public class OrderPlacedDetailActivity extends FrameActivity {
    public static void startForResult(Activity activity, String orderId, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderPlacedDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("type", type), requestCode);
    }
}
