/*
 * Runnable that sets the right margin of a view in a RelativeLayout from the anchor view's left
 * edge, falling back to a fixed 95 dp margin.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.qncamera.camera.utils.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.view.navigation.FeedItemViews;

class RightMarginTask implements Runnable {

    ArticleListAdapter adapter;
    FeedItemViews views;
    boolean showRight;

    RightMarginTask(final ArticleListAdapter adapter,
                    final FeedItemViews views, boolean showRight) {
        this.adapter = adapter;
        this.views = views;
        this.showRight = showRight;
    }

    public void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.marginView.getLayoutParams();

        // Without layout params, nothing changes.
        if (params != null) {
            int left = views.anchorView.getLeft();

            int screenWidth = ScreenUtils.getScreenWidth(adapter.activity);
            int minMargin = DimenUtils.dp2px(adapter.activity, 95) + DimenUtils.dp2px(adapter.activity, 16);

            if (showRight) {
                // With showRight, the margin is the distance from the anchor's left edge to the
                // screen width minus 16 dp, used only when that distance exceeds 95 + 16 dp. For
                // example, at density 1 on a 360 px screen, left 200 gives 160 - 16 = 144.
                if (screenWidth - left > minMargin) {
                    params.rightMargin = (screenWidth - left)
                            - DimenUtils.dp2px(adapter.activity, 16);
                } else {
                    params.rightMargin = DimenUtils.dp2px(adapter.activity, 95);
                }
            } else {
                params.rightMargin = DimenUtils.dp2px(adapter.activity, 95);
            }
            views.marginView.setLayoutParams(params);
        }

    }
}
