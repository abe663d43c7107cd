package com.dormevio.zhiyue.android.view.activity.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;

/** Opens a card's article; false, and nothing opens, when the card has no article to open. */
public class ArticleOpener {
    /**
     * @param settings the article's display settings
     * @param action   what the article is opened for, for the statistics
     */
    public static boolean open(Activity activity, UserSettings settings, CardMetaAtom atom, boolean allowLike,
                               boolean allowShare, boolean webView, boolean allowComment, boolean fromHome,
                               String clipId, int action) {
        // A null card counts as a card without an article.
        Article article = atom == null ? null : atom.getArticle();
        // An article with a blank id cannot be opened, so it is refused as well.
        if (article == null || StringUtils.isBlank(article.getId())) {
            return false;
        }
        // With webView, only the id goes to the web article view; otherwise the article is fetched
        // and opened.
        if (webView) {
            ArticleActivityView.start(activity, article.getId());
        } else {
            // The flag is passed negated, so comments are off there exactly when allowComment is
            // false.
            new ArticleFetcher(activity).openArticle(article.getId(), !allowComment, action);
        }
        return true;
    }
}
