package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

/**
 * Handles the action and command links of an article page, "type/id": "article/ID" opens that
 * article, "subject/ID" the topic's list. Other links do nothing.
 */
class ArticleLinkHandler {
    final ArticleActivityView articleView;

    ArticleLinkHandler(ArticleActivityView articleView) {
        this.articleView = articleView;
    }

    void handle(String args) {
        // E.g. "article/42" gives ["article", "42"]; any parts after the second are ignored.
        String[] parts = args.split("/");
        // With no slash, or nothing after it (e.g. "article/"), the link does nothing.
        if (parts.length < 2) {
            return;
        }
        if ("article".equals(parts[0])) {
            // Type 0 makes ItemOpener open it as an article.
            articleView.itemOpener.open(parts[1], false, 1, 0);
        } else if ("subject".equals(parts[0])) {
            TopicListActivity.start(articleView, parts[1], articleView.getArticle().getClipId(), "other", 0);
        }
    }
}
