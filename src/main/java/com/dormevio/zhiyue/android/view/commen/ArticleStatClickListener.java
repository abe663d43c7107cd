/*
 * Click handler for a feed entry that first dispatches an item link built from the article's clip
 * id, its item id and the feed item's position. It then opens the article by item id and, when
 * feed info exists, logs the click with the list position. A null article makes the click do
 * nothing beyond the trace calls.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleStatClickListener implements View.OnClickListener {

    VoArticleDetail article;
    MixFeedItemBvo feedItem;
    FeedInfoBvo feedInfo;
    long position;
    ArticleListAdapter adapter;

    ArticleStatClickListener(final ArticleListAdapter adapter,
                             final VoArticleDetail article, final MixFeedItemBvo feedItem,
                             final FeedInfoBvo feedInfo, final long position) {
        this.adapter = adapter;
        this.article = article;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (article == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The link type is UNKNOW, and the position comes from the feed item rather than from the
        // position field that is used for logging below.
        ItemLinkHelper itemLink = ItemLinkHelper.create(article.getClipId(),
                article.getItemId(), feedItem.getPostion(),
                ItemLinkHelper.ItemLinkType.UNKNOW);
        ActionDispatcher.dispatch(itemLink);

        // Opening happens only after the link has been dispatched, and it uses the same item id.
        new ArticleFetcher(adapter.activity, feedItem).openArticleById(article.getItemId());

        if (feedInfo != null) {
            ActionDispatcher.logFeedClick(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    position + "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
