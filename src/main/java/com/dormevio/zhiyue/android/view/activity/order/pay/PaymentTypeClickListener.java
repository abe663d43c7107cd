/*
 * Switches the payment pattern screen to its payment-type view. The title is set to the
 * payment-type string, the type layout is shown, and the pattern layout is taken out of layout
 * with GONE.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentTypeClickListener implements View.OnClickListener {

	final PaymentPatternActivity activity;

	PaymentTypeClickListener(PaymentPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.titleView.setText(activity.getString(R.string.payment_type));
		activity.paymentTypeLayout.setVisibility(View.VISIBLE);
		activity.paymentPatternLayout.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}

}
