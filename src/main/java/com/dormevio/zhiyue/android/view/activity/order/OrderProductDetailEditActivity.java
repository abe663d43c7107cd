/*
 * Two launchers open the product editor for a result. startForResult passes the product's basic
 * fields, while start passes the shop's details along with every product field. start keeps its
 * string fields in two parallel arrays and puts each key with the value at the same index; the
 * image array and the booleans are put directly.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A shop product's editor. */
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

    /** Editing a product of the shop, with the shop's details and everything the product has. */
    public static void start(Activity activity, String productId, String itemId, String shopName, String shopAddress,
                             String shopPhone, String shopHours, String clipId, String shopStatus, String[] images,
                             String name, String desc, String price, String regularPrice, String stock, boolean pin,
                             boolean groupBuy, boolean plain, String groupPrice, String groupMinAmount,
                             String groupMaxAmount, String groupLimit, String groupStartTime, String groupCloseTime,
                             String groupNotice, String deliveryTime, String deliveryArea, String groupStatus,
                             boolean editable, boolean isNew, int requestCode) {
        // keys and values pair by index, so both hold 23 entries in the same order: keys[8] "name"
        // goes with values[8] name. A field added to one array must be added at the same place in
        // the other.
        String[] keys = {"productId", "itemId", "shopName", "shopAddress", "shopPhone", "shopHours", "clipId",
                "shopStatus", "name", "desc", "price", "regularPrice", "stock", "groupPrice", "groupMinAmount",
                "groupMaxAmount", "groupLimit", "groupStartTime", "groupCloseTime", "groupNotice", "deliveryTime",
                "deliveryArea", "groupStatus"};
        String[] values = {productId, itemId, shopName, shopAddress, shopPhone, shopHours, clipId, shopStatus, name,
                desc, price, regularPrice, stock, groupPrice, groupMinAmount, groupMaxAmount, groupLimit,
                groupStartTime, groupCloseTime, groupNotice, deliveryTime, deliveryArea, groupStatus};
        Intent intent = new Intent(activity, OrderProductDetailEditActivity.class).putExtra("images", images)
                .putExtra("pin", pin).putExtra("groupBuy", groupBuy).putExtra("plain", plain)
                .putExtra("editable", editable).putExtra("isNew", isNew);
        // The loop runs over keys.length, so a shorter values array would throw
        // ArrayIndexOutOfBoundsException and a longer one would have its extra entries dropped;
        // null values are put as null extras.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
