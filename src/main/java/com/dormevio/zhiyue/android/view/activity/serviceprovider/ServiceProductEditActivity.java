/*
 * Starts the service editor, not for a result, passing the product and category ids as string
 * extras under the public keys. Either id goes through as the caller gives it, null included.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The editor of a service; empty ids add a new one. */
public class ServiceProductEditActivity extends FrameActivity {
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_CATEGORY_ID = "categoryId";

    public static void start(Activity activity, String productId, String categoryId) {
        activity.startActivity(new Intent(activity, ServiceProductEditActivity.class)
                .putExtra(EXTRA_PRODUCT_ID, productId).putExtra(EXTRA_CATEGORY_ID, categoryId));
    }
}
