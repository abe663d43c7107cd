/*
 * Click handler for a feed entry that opens an article by its item id and, when feed info is
 * present, records the click. The constructor captures the adapter, article, feed item, feed info
 * and list position. onClick reads them between the trace engine's enter and exit calls, and
 * returns early without opening anything when no article was given.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

    long position;
    MixFeedItemBvo feedItem;
    FeedInfoBvo feedInfo;
    VoArticleDetail article;
    ArticleListAdapter adapter;

    ArticleClickListener(final ArticleListAdapter adapter,
                         final VoArticleDetail voArticleDetail, final MixFeedItemBvo feedItem,
                         final FeedInfoBvo feedInfo, final long position) {
        this.adapter = adapter;
        this.article = voArticleDetail;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (article == null) {
            // Exit is called on this early return too, so both return paths pair the enter call
            // with an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        new ArticleFetcher(adapter.activity, feedItem).openArticleById(article.getItemId());

        if (feedInfo != null) {
            // The list position is sent as text, so position 3 is logged as "3". The feed item's
            // type is read here, so feedItem must be set whenever feedInfo is.
            ActionDispatcher.logFeedClick(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    position + "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
