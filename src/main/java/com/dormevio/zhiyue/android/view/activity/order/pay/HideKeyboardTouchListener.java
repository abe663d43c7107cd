/*
 * Hides the soft keyboard as soon as a touch starts on the view.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final ShopAccountCardBindActivity activity;

	HideKeyboardTouchListener(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ActivityUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		}
		// Returning false leaves the event unconsumed, so the view still handles its usual taps
		// and scrolls.
		return false;
	}
}
