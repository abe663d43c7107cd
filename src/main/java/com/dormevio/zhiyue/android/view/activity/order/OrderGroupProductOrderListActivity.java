/*
 * Starts the group-order list screen for a result, packing the order id, status, tag and both flag
 * strings as extras under keys named like the parameters.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The orders of a group order. */
public class OrderGroupProductOrderListActivity extends FrameActivity {
    public static void startForResult(Activity activity, String orderId, String status, String tag, String isGroupStatus,
                                      String isAction, int requestCode) {
        // All five values are String extras, so the receiver must read them with getStringExtra.
        activity.startActivityForResult(new Intent(activity, OrderGroupProductOrderListActivity.class)
                .putExtra("orderId", orderId).putExtra("status", status).putExtra("tag", tag)
                .putExtra("isGroupStatus", isGroupStatus).putExtra("isAction", isAction), requestCode);
    }
}
