/*
 * Lets a customer appeal an order. The screen loads the order by the id in its intent. It then
 * shows the order's title, amount and image, and wires a submit button to the typed reason.
 * initView reads orderMeta, so it can only run once the loaded order is in place. The appeal's
 * answer comes to AppealCallback, which closes the screen with RESULT_OK on success and shows a
 * toast otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

/** The customer's appeal on an order: loads the order, then sends the reason written for it. */
public class OrderCustomerAppealActivity extends FrameActivity {
    /**
     * The loaded order. It stays null until the load sets it, and initView reads it without a
     * check.
     */
    OrderOrderMeta orderMeta;

    /**
     * The caller receives RESULT_OK under requestCode once an appeal succeeds.
     */
    public static void startForResult(Activity activity, String orderId, String payType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderCustomerAppealActivity.class)
                .putExtra("orderId", orderId).putExtra("payType", payType), requestCode);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_customer_appeal);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_appeal_title);
        // The order id comes from the "orderId" extra set by startForResult. The load's outcome
        // goes to OrderAppealLoadCallback.
        new OrderRequester(((ZhiyueApplication) getApplication()).getZhiyueModel())
                .loadOrder(getIntent().getStringExtra("orderId"), new OrderAppealLoadCallback(this));
    }

    /**
     * Example: an item titled "Lamp" with amount 25 shows as "Lamp  ¥25", with two spaces before
     * the sign. The item image is requested at 100 by 100.
     */
    void initView() {
        ((TextView) findViewById(R.id.text_appeal_order)).setText(orderMeta.getItem().getTitle() + "  ¥" + orderMeta.getAmount());
        ((ZhiyueApplication) getApplication()).getImageLoader().loadImage(orderMeta.getItem().getImage(), 100, 100,
                (ImageView) findViewById(R.id.image_appeal_order), new AppealBitmapCallback(this));
        // The listener is handed the reason field itself, not text taken from it at this moment.
        findViewById(R.id.btn_appeal_submit).setOnClickListener(
                new AppealSubmitListener(this, (EditText) findViewById(R.id.edit_appeal_reason)));
    }

    /** The answer to the appeal: on success the screen closes with RESULT_OK. */
    class AppealCallback implements ActionCallbacks.ActionCallback<ActionMessage> {
        @Override
        public void onBegin() {
            // The header spinner shows while the appeal is being sent.
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, ActionMessage result, int extra) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // Success needs all three: no exception, a non-null result, and result code 0.
            if (e == null && result != null && result.getCode() == 0) {
                showToastRes(R.string.order_appeal_success);
                setResult(RESULT_OK);
                finish();
            } else {
                // The failure text is the action_fail string followed by the exception's message,
                // or else the result's message, or else nothing. Example: no exception and a
                // result whose message is "closed" gives the action_fail text followed by
                // "closed".
                showToast(getString(R.string.action_fail) + (e != null ? e.getMessage() : result != null ? result.getMessage() : ""));
            }
        }
    }
}
