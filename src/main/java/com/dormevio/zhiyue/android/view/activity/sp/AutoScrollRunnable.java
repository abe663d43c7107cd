/*
 * Advances the banner pager by one page each time it runs, then hands itself back to the
 * fragment's postSlideDelayed so the cycle repeats; the fragment's selectedPosition, touching and
 * scrollLocked fields carry state between runs.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

class AutoScrollRunnable implements Runnable {
	AutoScrollRunnable(ServiceHomeFragment serviceHomeFragment, UninterceptableViewPager viewPager, int position) {
		this.owner = serviceHomeFragment;
		this.pager = viewPager;
		this.position = position;
	}

	@Override
	public void run() {

		if (owner.bannerAdapter.getCount() > 0) {
			int currentItem = pager.getCurrentItem();
			// Advance only if the user has not swiped away and is not touching; with 3 banners and
			// selectedPosition 2, the next index wraps to (2+1)%3 = 0.
			if (currentItem == owner.selectedPosition && !owner.touching) {
				owner.selectedPosition = (owner.selectedPosition + 1) % (owner.bannerAdapter.getCount());
				if (!owner.scrollLocked)
					pager.setCurrentItem(owner.selectedPosition);// 设置当前需要展示的在ViewPage里面的位置的index
			} else {
				owner.selectedPosition = currentItem;
			}
		}

		owner.postSlideDelayed(pager, position);
	}

	final ServiceHomeFragment owner;
	final UninterceptableViewPager pager;
	final int position;

}
