/*
 * Tracks whether a finger is on the banner by setting the fragment's touching flag, which the
 * auto-scroll runnable reads to hold the current page.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.MotionEvent;
import android.view.View;

/**
 * touch监听
 *
 */
class BannerTouchListener implements View.OnTouchListener {

	BannerTouchListener(ServiceHomeFragment.BannerAdapter bannerAdapter) {
		this.holder = bannerAdapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			holder.owner.touching = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			holder.owner.touching = false;
		}
		// Returning false leaves the event unconsumed, so the pager still scrolls and clicks still
		// fire.
		return false;
	}

	final ServiceHomeFragment.BannerAdapter holder;
}
