/*
 * Confirmation screen for deleting one order. The ok button leads to a delete through
 * OrderRequester, and cancel has its own listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

/** Asks before deleting the order of extra "itemId"; closes with RESULT_OK once it is deleted. */
public class OrderDeleteActivity extends FrameActivity {
    /**
     * requestCode comes back to the caller's onActivityResult when this screen closes.
     */
    public static void startForResult(Activity activity, String orderId, int requestCode) {
        // The order id travels under the key "itemId", so the screen must read that key to get it
        // back.
        activity.startActivityForResult(new Intent(activity, OrderDeleteActivity.class).putExtra("itemId", orderId), requestCode);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_delete);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_delete_title);
        findViewById(R.id.btn_order_delete_ok).setOnClickListener(new DeleteOrderClickListener(this));
        findViewById(R.id.btn_order_delete_cancel).setOnClickListener(new FinishActivityClickListener(this));
    }

    /**
     * Sends the delete for orderId with the given flag. The outcome goes to DeleteResultCallback,
     * not back to whoever called this.
     */
    void deleteOrder(String orderId, String flag) {
        new OrderRequester(((ZhiyueApplication) getApplication()).getZhiyueModel())
                .deleteOrder(orderId, flag, new DeleteResultCallback(this));
    }
}
