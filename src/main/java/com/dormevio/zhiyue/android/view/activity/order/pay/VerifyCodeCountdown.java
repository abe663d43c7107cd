/*
 * Runs one tick of the send-button countdown. It shows the remaining seconds, decrements the
 * activity's counter, and then either reschedules itself through the activity or, at zero,
 * restores the button's colour, label and clickability.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class VerifyCodeCountdown implements Runnable {
	final ShopAccountCardBindActivity activity;

	VerifyCodeCountdown(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((TextView) activity.findViewById(R.id.btn_send_verify_code)).setText(String.format(
				activity.getString(R.string.pay_registe_waitting_verify_code), activity.countdownSeconds));
		activity.countdownSeconds--;
		// Example: with 1 second left, the label shows 1, the counter drops to 0, and the button
		// resets without another tick being scheduled.
		if (activity.countdownSeconds <= 0) {
			activity.findViewById(R.id.btn_send_verify_code).setBackgroundColor(Color.parseColor("#ff3da1ff"));
			((Button) activity.findViewById(R.id.btn_send_verify_code)).setText(R.string.pay_registe_send_verify_code);
			activity.findViewById(R.id.btn_send_verify_code).setClickable(true);
		} else {
			activity.scheduleCountdown();
		}
	}
}
