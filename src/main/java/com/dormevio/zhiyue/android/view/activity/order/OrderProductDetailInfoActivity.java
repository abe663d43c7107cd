package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A shop product's page (shortest form: the screen that the order jobs open). */
public class OrderProductDetailInfoActivity extends FrameActivity {
    public static void start(Activity activity, String productId, boolean preview, boolean fromShop) {
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class)
                .putExtra("productId", productId).putExtra("preview", preview).putExtra("fromShop", fromShop));
    }
}
