/*
 * Click handler that hides the feed item's dismissible view, between the trace engine's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.FeedItemViews;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewClickListener implements View.OnClickListener {

    FeedItemViews views;
    ArticleListAdapter adapter;

    HideViewClickListener(final ArticleListAdapter adapter,
                          final FeedItemViews views) {
        this.adapter = adapter;
        this.views = views;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // GONE rather than INVISIBLE also frees the space the view took in the layout.
        views.dismissibleView.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
