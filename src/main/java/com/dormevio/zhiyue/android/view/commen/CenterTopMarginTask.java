/*
 * Runnable that vertically centres a view inside the content layout by setting its top margin from
 * the two measured heights, then makes the view visible.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.navigation.FeedItemViews;

class CenterTopMarginTask implements Runnable {

    ArticleListAdapter adapter;
    FeedItemViews views;

    CenterTopMarginTask(final ArticleListAdapter adapter,
                        final FeedItemViews views) {
        this.adapter = adapter;
        this.views = views;
    }

    @Override
    public void run() {
        int contentHeight = views.contentLayout.getMeasuredHeight();
        int centeredHeight = views.centeredView.getMeasuredHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.centeredView
                .getLayoutParams();
        // The margin is half the leftover height: content 300 px and view 100 px give (300 - 100)
        // / 2 = 100. The view must sit in a RelativeLayout, or the cast above fails.
        params.topMargin = (contentHeight - centeredHeight) / 2;
        views.centeredView.setLayoutParams(params);

        views.centeredView.setVisibility(View.VISIBLE);
    }
}
