/*
 * Keeps a page indicator in step with a ViewPager by forwarding only the selected position. Scroll
 * offsets and scroll-state changes are ignored, so the indicator jumps once a page settles instead
 * of following a drag.
 */
package com.dormevio.zhiyue.android.view.utils.listener.page;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.view.navigation.indicator.PageIndicator;

/** Moves the indicator to the page that the pager turned to. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PageIndicator indicator;

    public PageChangeListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
