/*
 * Click handler for a feed article item that opens the article through ArticleFetcher. It then
 * either logs the click or hands the article to the adapter's type switch handler, and finally
 * notifies the adapter's detail callback. The item type chosen by the caller decides between a
 * direct open and a type-specific open.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleItemClickListener implements View.OnClickListener {

    ArticleListAdapter adapter;
    MixFeedItemBvo feedItem;
    VoArticleDetail article;
    ArticleListAdapter.FeedItemOptions itemInfo;
    int itemType;
    FeedInfoBvo feedInfo;
    ClipMeta clip;

    ArticleItemClickListener(final ArticleListAdapter adapter, int itemType, final MixFeedItemBvo feedItem,
                             final ArticleListAdapter.FeedItemOptions itemInfo, final VoArticleDetail article,
                             final FeedInfoBvo feedInfo, final ClipMeta clip) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.feedItem = feedItem;
        this.itemInfo = itemInfo;
        this.article = article;
        this.feedInfo = feedInfo;
        this.clip = clip;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any type other than ClipOpener.TYPE_OPEN_DIRECT goes to openArticle with the type passed
        // along; only the direct type uses openDirect.
        if (itemType != ClipOpener.TYPE_OPEN_DIRECT) {
            new ArticleFetcher(adapter.activity, feedItem, itemInfo).openArticle(article,
                    itemType);
        } else {
            new ArticleFetcher(adapter.activity, feedItem, itemInfo).openDirect(article);
        }

        // Logging and the type switch handler exclude each other: the handler runs only when
        // feedInfo is null, so it always receives a null feed info. The log uses the article id
        // rather than a list position.
        if (feedInfo != null) {
            ActionDispatcher.logFeedClick(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    article.getId(), "2");
        } else if (adapter.typeSwitchHandle != null) {
            adapter.typeSwitchHandle.articleHandle(article, clip, feedInfo);
        }

        // The detail callback runs on every click, whichever branch above was taken, as long as
        // the adapter has one.
        if (adapter.detailCallback != null)
            adapter.detailCallback.onArticleDetail(article);
        NBSEventTraceEngine.onClickEventExit();
    }
}
