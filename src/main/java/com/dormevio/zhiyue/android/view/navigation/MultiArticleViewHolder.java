/*
 * Fills a text row from a multi-article block, with the block's title above its articles' titles
 * joined into one line.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;

import java.util.ArrayList;
import java.util.List;

/** A row of several articles: the block's title and the articles' titles. */
public class MultiArticleViewHolder extends TextRowViewHolder {
    public MultiArticleViewHolder(ViewGroup root, Activity activity) {
        super(root);
    }

    public void bind(MixFeedItemBvo item, ArticleListAdapter.FeedItemOptions options) {
        // Titles keep the block's order: articles "A", "B" and "C" become "A、B、C", and an empty
        // article list gives an empty line.
        List<String> titles = new ArrayList<>();
        for (VoArticleDetail article : item.getMultiArticle().getArticles()) {
            titles.add(article.getTitle());
        }
        show(item.getMultiArticle().getTitle(), join(titles));
    }
}
