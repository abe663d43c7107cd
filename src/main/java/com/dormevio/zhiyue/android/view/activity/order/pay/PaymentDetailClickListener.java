package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

/** The payment screen's detail button: loads the article about the payment and opens it. */
class PaymentDetailClickListener implements View.OnClickListener {
    final PaymentPatternActivity activity;

    PaymentDetailClickListener(PaymentPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new requester and sends a new request, so repeated taps send repeated
        // loads. PaymentDetailCallback handles the answer.
        new OrderRequester(((ZhiyueApplication) activity.getApplication()).getApi())
                .loadPaymentDetail(activity.paymentInfo, new PaymentDetailCallback(this));
    }
}
