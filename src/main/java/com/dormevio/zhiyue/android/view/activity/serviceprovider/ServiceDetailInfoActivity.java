/*
 * Starts the detail screen, not for a result, with the title and product id as string extras. The
 * keys are public, so other code can read them by the same names.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A service's detail page, opened with the service (product) id. */
public class ServiceDetailInfoActivity extends FrameActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PRODUCT_ID = "productId";

    public static void start(Activity activity, String title, String productId) {
        activity.startActivity(new Intent(activity, ServiceDetailInfoActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_PRODUCT_ID, productId));
    }
}
