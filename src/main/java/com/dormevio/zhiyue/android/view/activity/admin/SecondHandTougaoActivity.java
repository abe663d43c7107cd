/*
 * Hosts the two second-hand posting tabs, sale and want, in a ViewPager under a sliding underline
 * indicator. Tab clicks and swipes both go through the pager, and the page-change listener moves
 * the underline and swaps the tab colours. currentPage records which tab is shown. On a fresh
 * start, a draft in the intent with trade type 1 opens the want tab. Activity results are
 * forwarded to the current fragment, so the adapter keeps its references in step with the
 * fragments the fragment manager actually shows.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.parser.DraftJsonParser;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.ColorUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

public class SecondHandTougaoActivity extends FrameActivity {
	View tabBottomLine;
	ViewPager viewPager;
	TextView saleTab;
	TextView wantTab;
	/**
	 * Target X positions for the underline animation, measured from the underline's initial
	 * margin.
	 */
	private int saleTabX, wantTabX;

	/**
	 * Index of the tab now shown. onPageSelected reads it to choose the slide direction, and
	 * onActivityResult reads it to route results.
	 */
	private int currentPage = 0;
	private BaseTougaoFragment saleFragment;
	private BaseTougaoFragment wantFragment;
	ArrayList<BaseTougaoFragment> fragments;

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_second_hand_tougao);
		setSwipeBackEnabled(false);
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(getString(R.string.second_hand_tougao_title));
		initTabIndicator();
		initViewPager();
		// The intent draft is read only on first creation, not after re-creation.
		if (savedInstanceState == null) {
			loadDraftFromIntent();
		}
	}

	@Override
	public void btnActionHeaderLeft(View target) {
		back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled on key down and closes the screen without calling the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					back();
					return true;

				default:
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		finish();
	}

	private void initTabIndicator() {
		tabBottomLine = findViewById(R.id.iv_asht_tab_bottom_line);
		int width = tabBottomLine.getLayoutParams().width;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		// This margin centres the underline at one quarter of the screen width, under the sale
		// tab, and wantTabX moves it to three quarters. For example, with displayWidth 1080 and
		// width 100: offset = 270 - 50 = 220 and wantTabX = 810 - 50 - 220 = 540.
		int offset = (int) ((displayWidth / 4.0) - width / 2.0);
		saleTabX = 0;
		wantTabX = (int) ((displayWidth / 4.0) * 3 - width / 2.0) - offset;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				tabBottomLine.getLayoutParams());
		params.setMargins(offset, 0, 0, 0);
		tabBottomLine.setLayoutParams(params);
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_asht_fragment);
		// The order sets the indices: 0 is sale and 1 is want, matching the tab listeners and the
		// trade type check.
		fragments = new ArrayList<BaseTougaoFragment>();
		saleFragment = SecondHandSaleTougaoFragment.newInstance();
		wantFragment = SecondHandWantTougaoFragment.newInstance();
		fragments.add(saleFragment);
		fragments.add(wantFragment);
		saleTab = (TextView) findViewById(R.id.tv_asht_tab_sale);
		wantTab = (TextView) findViewById(R.id.tv_asht_tab_want);
		saleTab.setOnClickListener(new TabClickListener(0));
		wantTab.setOnClickListener(new TabClickListener(1));
		viewPager.setAdapter(new TougaoPagerAdapter(
				getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
	}

	private void loadDraftFromIntent() {
		SecondHandTougaoDraft draft = null;
		String draftStr = IntentDraftReader
				.getDraftString(getActivity().getIntent());
		if (draftStr != null) {
			try {
				DraftJsonParser draftApi = new DraftJsonParser(
						new JsonUtils());
				draft = draftApi.parseSecondHandDraft(draftStr);
			} catch (ApiException ignored) {
			}
		}
		// Trade type 1 marks a want draft; any other type, or no draft, stays on the sale tab.
		if (draft != null && draft.getTradeType() == 1) {
			viewPager.setCurrentItem(1);
		}
	}

	@NBSInstrumented
	class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			TranslateAnimation ani = null;
			switch (position) {
			case 0:
				// The slide and colour change happen only when coming from the other tab; iOS7_d
				// marks the selected tab and iOS7_b the other one.
				if (currentPage == 1) {
					ani = new TranslateAnimation(wantTabX, saleTabX, 0, 0);
					saleTab.setTextColor(getResources().getColor(
							ColorUtils.getColorRes(getActivity(),
									R.color.iOS7_d)));
					wantTab.setTextColor(getResources().getColor(
							ColorUtils.getColorRes(getActivity(),
									R.color.iOS7_b)));
				}
				break;
			case 1:
				if (currentPage == 0) {
					ani = new TranslateAnimation(saleTabX, wantTabX, 0, 0);
					saleTab.setTextColor(getResources().getColor(
							ColorUtils.getColorRes(getActivity(),
									R.color.iOS7_b)));
					wantTab.setTextColor(getResources().getColor(
							ColorUtils.getColorRes(getActivity(),
									R.color.iOS7_d)));
				}
				break;
			}
			// Recorded so that later activity results reach the newly shown tab.
			currentPage = position;
			// setFillAfter keeps the underline at its end position after the 200 ms slide.
			ani.setFillAfter(true);
			ani.setDuration(200);
			tabBottomLine.startAnimation(ani);
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	@NBSInstrumented
	class TabClickListener implements View.OnClickListener {
		private int index = 0;

		public TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			viewPager.setCurrentItem(index);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	class TougaoPagerAdapter extends FragmentPagerAdapter {

		public TougaoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return getFragmentAt(position);
		}

		public BaseTougaoFragment getFragmentAt(int i) {
			return fragments.get(i);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After the screen is re-created the pager shows the fragments that the fragment
			// manager restored, not new ones: results are forwarded to the ones shown.
			BaseTougaoFragment fragment = (BaseTougaoFragment) super.instantiateItem(container, position);
			// Both the list and the named fields are updated, so getItem and onActivityResult work
			// on the same instances.
			fragments.set(position, fragment);
			if (position == 0) {
				saleFragment = fragment;
			} else {
				wantFragment = fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the fragment of the current tab receives the result.
		switch (currentPage) {
			case 0:
				saleFragment.onActivityResult(requestCode, resultCode, data);
				break;
			case 1:
				wantFragment.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void setupStatusBar() {
	    // The status bar is set to white with dark icons only when the device supports dark
	    // status-bar text.
	    if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                    .init();
        }
    }
}
