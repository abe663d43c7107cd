/*
 * Confirm-dialog listener that opens the phone verification screen with the value 2 when the
 * dialog reports a click. The plain click listener opens the same screen with 1 instead.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmDialogListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneOptionClickListener implements ConfirmDialogListener {
	final ShopAccountCardBindActivity activity;

	VerifyPhoneOptionClickListener(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ShopAccountVerifyPhoneActivity.start(activity.getActivity(), 2);
		NBSEventTraceEngine.onClickEventExit();
	}
}
