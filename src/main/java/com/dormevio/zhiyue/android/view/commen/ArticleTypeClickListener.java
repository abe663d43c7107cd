/*
 * Click handler that opens an article by id through ArticleFetcher, using the adapter's activity
 * and the feed item, then logs a feed click when feed info is present.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;

/**
 * Opens the article that the ad's link names, loaded first so it opens as its type says, and, for
 * feed items, logs the click.
 */
class ArticleTypeClickListener implements View.OnClickListener {

    String articleId;
    long position;
    MixFeedItemBvo feedItem;
    FeedInfoBvo feedInfo;
    ArticleListAdapter adapter;

    ArticleTypeClickListener(final ArticleListAdapter adapter, final String articleId, final FeedInfoBvo feedInfo,
                             final MixFeedItemBvo feedItem, final long position) {
        this.adapter = adapter;
        this.articleId = articleId;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ArticleFetcher(adapter.activity, feedItem).openArticleById(articleId);
        // Only feedInfo decides whether to log; when it is set, feedItem is read too, so feedItem
        // must be non-null then.
        if (feedInfo != null) {
            ActionDispatcher.logFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    "" + position, "2");
        }
    }
}
