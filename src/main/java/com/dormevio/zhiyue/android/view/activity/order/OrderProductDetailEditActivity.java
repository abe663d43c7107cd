package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A shop product's editor (shortest form: the screen that the order jobs open). */
public class OrderProductDetailEditActivity extends FrameActivity {
    /** productId: null for a new product of the item. */
    public static void startForResult(Activity activity, String productId, String itemId, String title, String price,
                                      String count, String desc, String images, String extras, boolean isNew,
                                      int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderProductDetailEditActivity.class)
                .putExtra("productId", productId).putExtra("itemId", itemId).putExtra("title", title)
                .putExtra("price", price).putExtra("count", count).putExtra("desc", desc).putExtra("images", images)
                .putExtra("extras", extras).putExtra("isNew", isNew), requestCode);
    }
}
