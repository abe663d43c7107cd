/*
 * Adjusts spacing in the sign-task view pager as pages are selected. The selected page's task
 * layout gets a 15 dp left margin, and when another page follows it, that next page gets 12 dp.
 * The last page gets only its own 15 dp, and a position at or past the count changes nothing.
 * Scroll callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignTaskPageListener implements ViewPager.OnPageChangeListener {
  final Activity activity;
  final SignTaskWidget owner;

  SignTaskPageListener(SignTaskWidget owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    NBSEventTraceEngine
        .onPageSelectedEnter(position,this);
    if (owner.adapter != null) {
      int count = owner.adapter.getCount();
      // With 4 pages, selecting 1 sets 15 dp on page 1 and 12 dp on page 2. Selecting 3, the last,
      // takes the else branch and sets only page 3; other pages keep whatever margins they had.
      if (position < (count - 1)) {
        // ViewPager holds only pages near the current one, so either page may be null, and a null
        // page is skipped. Pages are found by their position (their tag), not by child index.
        View itemView = owner.viewPager.findViewWithTag(position);
        View rightItemView = owner.viewPager.findViewWithTag(position + 1);
        if (itemView != null) {
          LinearLayout.LayoutParams layoutParams =
              (LinearLayout.LayoutParams) itemView.findViewById(com.dormevio.zhiyue.android.R.id.ll_ldh_sign_task).getLayoutParams();
          if (layoutParams != null) {
            layoutParams.leftMargin = DimenUtils.dp2px(activity, 15.0F);
            // Changing leftMargin on the existing params object does not trigger layout by itself,
            // so requestLayout makes the new margin take effect.
            itemView.requestLayout();
          }
        }
        if (rightItemView != null) {
          LinearLayout.LayoutParams layoutParams =
              (LinearLayout.LayoutParams) rightItemView.findViewById(com.dormevio.zhiyue.android.R.id.ll_ldh_sign_task).getLayoutParams();
          if (layoutParams != null) {
            layoutParams.leftMargin = DimenUtils.dp2px(activity, 12.0F);
            rightItemView.requestLayout();
          }
        }
      } else if (position == (count - 1)) {
        View itemView = owner.viewPager.findViewWithTag(position);
        if (itemView != null) {
          LinearLayout.LayoutParams layoutParams =
              (LinearLayout.LayoutParams) itemView.findViewById(com.dormevio.zhiyue.android.R.id.ll_ldh_sign_task).getLayoutParams();
          if (layoutParams != null) {
            layoutParams.leftMargin = DimenUtils.dp2px(activity, 15.0F);
            itemView.requestLayout();
          }
        }
      }
    }
    NBSEventTraceEngine
        .onPageSelectedExit();
  }
}
