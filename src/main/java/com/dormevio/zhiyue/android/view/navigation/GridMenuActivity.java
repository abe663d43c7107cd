/*
 * Grid-style menu screen: the layout is set in onCreate, then initMenuViews joins a clip grid
 * pager to a footer. The footer follows page changes and serves as both page indicator and
 * counter.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.helper.FooterHelper;
import com.dormevio.zhiyue.android.view.navigation.helper.GridPagerHelper;
import com.dormevio.zhiyue.android.view.utils.listener.page.PageChangeListener;

public class GridMenuActivity extends AbstractMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupContentView(savedInstanceState, R.layout.nav_grid);
	}

	@Override
	protected void initMenuViews(Bundle savedInstanceState) {
		ViewGroup footer = (ViewGroup) findViewById(R.id.footer);
		FooterHelper footHelper = new FooterHelper(footer,
				zhiyueApp, navManager, imageLoader);
		ViewPager clipsPager = (ViewPager) findViewById(R.id.nav_grid_pager);
		// The pager and the footer share the same navManager and imageLoader.
		GridPagerHelper navPagerHelper = new GridPagerHelper(
				this, imageLoader, clipsPager, navManager);
		// The footer follows page changes.
		navPagerHelper.setOnPageChangeListener(new PageChangeListener(
				footHelper));
		setPagerHelper(navPagerHelper);
		setPageIndicator(footHelper);
		setPageCounter(footHelper);
	}

}
