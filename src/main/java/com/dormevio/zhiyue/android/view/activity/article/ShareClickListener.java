/*
 * Starts sharing the article from the forum activity once it has loaded; until then a wait toast
 * is shown. The soft keyboard is hidden before either kind of share starts.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.isLoading) {
            activity.showToast("正在获取文章请稍后");
        } else {
            ActivityUtils.hideSoftInput(v, v.getContext(), true);

            // The extended-score share runs only when the article's share flag is 1 and its urls
            // object exists with a non-blank share-score value. In every other case, including a
            // missing urls object, the plain share is used.
            if (activity.article.getShareExtScore() == 1) {
                if (activity.article.getUrls() != null
                        && StringUtils.isNotBlank(activity.article.getUrls()
                        .getShareExtScore())) {
                    activity.shareWithExtScore();
                } else {
                    activity.share();
                }
            } else {
                activity.share();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
