/*
 * Requests an SMS verification code when clicked, using a new OrderRequester built on the
 * application's API object. The reply goes to a SendVerifyCodeCallback, which reaches the activity
 * through this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendVerifyCodeClickListener implements View.OnClickListener {
	final ShopAccountCardBindActivity activity;

	SendVerifyCodeClickListener(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The application object must be a ZhiyueApplication, or this cast throws.
		new OrderRequester(((ZhiyueApplication) activity.getApplication()).getApi())
				.requestVerifyCode(new SendVerifyCodeCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
