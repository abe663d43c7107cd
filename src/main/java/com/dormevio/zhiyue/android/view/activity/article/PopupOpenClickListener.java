/*
 * Opens the activity's more-options popup and hides the soft keyboard. While the article is still
 * loading, only a wait toast is shown.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PopupOpenClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    PopupOpenClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace engine enter and exit calls wrap all click handling, the loading branch
        // included.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.isLoading) {
            activity.showToast("正在获取文章请稍后");
        } else {
            activity.morePopup.show();

            ActivityUtils.hideSoftInput(v, v.getContext(), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
