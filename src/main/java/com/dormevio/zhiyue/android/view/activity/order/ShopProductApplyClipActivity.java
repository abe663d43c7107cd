/*
 * Opens the clip chooser for a result with the product id, the current clip id and the group-buy
 * flag, which goes in as a boolean extra.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Choosing the clip a shop product shows in. */
public class ShopProductApplyClipActivity extends FrameActivity {
    public static void start(Activity activity, String productId, String clipId, int requestCode, boolean groupBuy) {
        activity.startActivityForResult(new Intent(activity, ShopProductApplyClipActivity.class)
                .putExtra("productId", productId).putExtra("clipId", clipId).putExtra("groupBuy", groupBuy), requestCode);
    }
}
