/*
 * Opens the recommendation screen for one product, passing its id as the "productId" extra.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Recommending a shop product. */
public class ProductRecommendActivity extends FrameActivity {
    public static void start(Activity activity, String productId) {
        activity.startActivity(new Intent(activity, ProductRecommendActivity.class).putExtra("productId", productId));
    }
}
