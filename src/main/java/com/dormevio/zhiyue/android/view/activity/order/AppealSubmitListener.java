/*
 * Handles the submit click on the customer appeal form. When the trimmed text is not blank, it
 * sends the text and the loaded order's id through an OrderRequester built on the application's
 * API, and an AppealCallback of the same activity takes the result; otherwise it only shows a
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealSubmitListener implements View.OnClickListener {
    /**
     * Host activity; it supplies the application API, the loaded orderMeta and the result
     * callback.
     */
    final OrderCustomerAppealActivity activity;
    final EditText appealText;

    AppealSubmitListener(OrderCustomerAppealActivity activity, EditText appealText) {
        this.activity = activity;
        this.appealText = appealText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Trimmed, so leading and trailing whitespace is never sent.
        String text = this.appealText.getText().toString().trim();
        if (StringUtils.isNotBlank(text)) {
            OrderRequester requester = new OrderRequester(((ZhiyueApplication) this.activity.getApplication()).getApi());
            // activity.orderMeta must be loaded before the form can be submitted.
            String orderId = this.activity.orderMeta.getOrderId();
            requester.submitAppeal(orderId, text, this.activity.new AppealCallback());
        } else {
            ToastUtils.show(this.activity, R.string.order_customer_appeal_blank);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
