package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;

/** Keeps the article of the feed row tapped last, whose like state the article's screen sends back. */
class FeedItemCallback implements ArticleListAdapter.ArticleDetailCallback {
    final DistrictMenuWithFeedController controller;

    FeedItemCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onArticleDetail(VoArticleDetail detail) {
        // Each call overwrites the last, so only the most recently tapped row's article is kept.
        controller.articleDetail = detail;
    }
}
