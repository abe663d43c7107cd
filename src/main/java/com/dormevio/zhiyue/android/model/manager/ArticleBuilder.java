/*
 * Builds an app Article from a backend article detail, copying the item id and title and deriving
 * the summary from the detail's summary: the parser turns it into text, then the transform reworks
 * that text.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

/** Builds the app's article from the one the backend sent. */
class ArticleBuilder {
    static Article make(VoArticleDetail detail, ArticleAbstractTransform transform, HtmlParserImpl parser,
                        int maxImageWidthPixels) throws Exception {
        // A null detail fails with a checked Exception, so callers get no half-built article.
        if (detail == null) {
            throw new Exception("no article");
        }
        Article article = new Article();
        article.setItemId(detail.getItemId());
        article.setTitle(detail.getTitle());
        // The order matters here: the transform gets the parser's text output, not the raw
        // summary.
        article.setSummary(transform.transform(parser.toText(detail.getSummary())));
        return article;
    }
}
