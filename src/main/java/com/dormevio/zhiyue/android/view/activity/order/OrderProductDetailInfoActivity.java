/*
 * Opens the product detail screen with the product id and the preview and from-order flags, under
 * keys kept as public constants.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A shop product's details. */
public class OrderProductDetailInfoActivity extends FrameActivity {
    /**
     * Public so the receiving screen and other callers read the same keys that start writes.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_PREVIEW = "preview";
    public static final String EXTRA_FROM_ORDER = "fromOrder";

    public static void start(Activity activity, String productId, boolean preview, boolean fromOrder) {
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class)
                .putExtra(EXTRA_PRODUCT_ID, productId).putExtra(EXTRA_PREVIEW, preview)
                .putExtra(EXTRA_FROM_ORDER, fromOrder));
    }
}
