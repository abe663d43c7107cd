package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

/** Opens the page of an item that an order was placed on. */
public class ItemNavigator {
    public static void openItem(Activity activity, OrderItemMeta item) {
        // item must not be null; the page opens from the item's id alone.
        OrderProductDetailInfoActivity.start(activity, item.getItemId(), false, false);
    }
}
