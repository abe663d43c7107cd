/*
 * Handles the reply to a verification-code SMS request made by SendVerifyCodeClickListener. While
 * the request runs, the progress indicator is shown and the send button is made unclickable; both
 * are restored when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback;

class SendVerifyCodeCallback implements ActionCallback<VoSendSmsResult> {
	final SendVerifyCodeClickListener clickListener;

	SendVerifyCodeCallback(SendVerifyCodeClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void handle(Exception ex, VoSendSmsResult result, int extra) {
		onSmsResult(ex, result, extra);
	}

	@Override
	public void onBegin() {
		clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		clickListener.activity.findViewById(R.id.btn_send_verify_code).setClickable(false);
	}

	public void onSmsResult(Exception ex, VoSendSmsResult result, int extra) {
		clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
		clickListener.activity.findViewById(R.id.btn_send_verify_code).setClickable(true);
		// Success requires no exception, a non-null reply and a result of 0. The activity then
		// starts a 300-second countdown and stores the returned verify value.
		if (ex == null && result != null && result.getResult() == 0) {
			clickListener.activity.startCountdown(300);
			clickListener.activity.verifyCode = result.getVerify();
		} else {
			// On failure the server message is shown when it is non-blank, otherwise a generic
			// unknown-error text. An exception's own message is never shown here.
			String errorMsg = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage()
					: clickListener.activity.getString(R.string.error_unknown);
			clickListener.activity.showToast(errorMsg);
		}
	}

}
