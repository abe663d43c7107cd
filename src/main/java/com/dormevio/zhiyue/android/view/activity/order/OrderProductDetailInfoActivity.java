package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A shop product's detail. */
public class OrderProductDetailInfoActivity extends FrameActivity {
    public static void start(Activity activity, String productId, boolean fromShop, boolean editable) {
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class)
                .putExtra("productId", productId).putExtra("fromShop", fromShop).putExtra("editable", editable));
    }
}
