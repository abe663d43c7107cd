/*
 * Keeps the banner's dot indicators in step with the pager: on each page selection the selected
 * dot gets the focus drawable and every other dot gets the normal one. The scroll callbacks are
 * left empty.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 指示器监听
 *
 */
@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	IndicatorPageListener(ServiceHomeFragment serviceHomeFragment) {
		this.owner = serviceHomeFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		// position must be a valid index into indicators or the loop throws; with 4 dots and
		// position 2, dot 2 ends focused and dots 0, 1 and 3 normal.
		for (int i = 0; i < owner.indicators.length; i++) {
			owner.indicators[position].setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
			if (position != i) {
				owner.indicators[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
			}
		}
		NBSEventTraceEngine.onPageSelectedExit();
	}

	final ServiceHomeFragment owner;
}
