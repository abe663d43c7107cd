/*
 * Click handler that opens the stored URL in the app's InternalBrowser activity. When feed info
 * exists, it also logs the feed click with the list position as text.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenUrlClickListener implements View.OnClickListener {

    String url;
    long position;
    MixFeedItemBvo feedItem;
    FeedInfoBvo feedInfo;
    ArticleListAdapter adapter;

    OpenUrlClickListener(final ArticleListAdapter adapter, final String url, final FeedInfoBvo feedInfo,
                         final MixFeedItemBvo feedItem, final long position) {
        this.adapter = adapter;
        this.url = url;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, InternalBrowser.class);
        // The address travels as the "url" extra of an explicit intent to InternalBrowser.
        intent.putExtra("url", url);
        adapter.activity.startActivity(intent);

        // 记录：区别按那一项
        if (feedInfo != null) {
            // feedItem is read only inside this branch, so it may be null only when feedInfo is
            // too; a position of 12 is logged as "12".
            ActionDispatcher.logFeedClick(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    "" + position, "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
