/*
 * Opens the phone verification screen with the value 1 when the view is clicked. The
 * confirm-dialog listener opens the same screen with 2.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneClickListener implements View.OnClickListener {
	final ShopAccountCardBindActivity activity;

	VerifyPhoneClickListener(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ShopAccountVerifyPhoneActivity.start(activity.getActivity(), 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
