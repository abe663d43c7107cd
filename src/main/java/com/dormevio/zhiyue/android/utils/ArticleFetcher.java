package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleInfo;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Loads an article from the backend and opens it; a failed load shows its error. */
public class ArticleFetcher {
    /** Told when a load has ended, opened or not. */
    public interface Callback {
        void onFinished();
    }

    final Activity activity;
    /**
     * Null unless the two-argument constructor set it, and finished() then does nothing.
     */
    Callback callback;

    public ArticleFetcher(Activity activity) {
        this.activity = activity;
    }

    /** For a feed row's article; the row's item and options are not needed to open it. */
    public ArticleFetcher(Activity activity, Callback callback) {
        this(activity);
        this.callback = callback;
    }

    /**
     * The feed item is not kept, and neither are the options below; only the activity is.
     */
    public ArticleFetcher(Activity activity, MixFeedItemBvo feedItem) {
        this(activity);
    }

    public ArticleFetcher(Activity activity, MixFeedItemBvo feedItem, ArticleListAdapter.FeedItemOptions options) {
        this(activity);
    }

    public void openArticleById(String articleId) {
        // Opens with entry 1, no tabloid item and the comment input shown.
        open(articleId, null, false, 1);
    }

    /** Opens the row's article, loaded first; the row's type does not change how. */
    public void openArticle(VoArticleDetail article, int itemType) {
        openArticleById(article.getItemId());
    }

    public void openDirect(VoArticleDetail article) {
        openArticleById(article.getItemId());
    }

    /**
     * @param blockComment whether the article opens without the comment input
     * @param entry        where the article was opened from, for the statistics
     */
    public void openArticle(String articleId, boolean blockComment, int entry) {
        open(articleId, null, blockComment, entry);
    }

    /** Opens the article as an item of a tabloid. */
    public void openTabloidArticle(String tabloidItemId, String articleId) {
        open(articleId, tabloidItemId, false, 1);
    }

    /** Opens a link's article; from is the link's source ("105" for a listener's link). */
    public void loadArticle(String articleId, String from) {
        // from is not used here; the article opens as any by id does, with entry 1.
        openArticleById(articleId);
    }

    /** Loads the grab's article and opens it. */
    public void loadGrab(final String grabId) {
        new ActionCallbacks<ArticleInfo>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().getGrab(grabId);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<ArticleInfo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ArticleInfo grab, int extra) {
                // On a failed grab the callback hears at once. On success it hears only when
                // open()'s own load ends.
                if (e != null) {
                    ToastUtils.showError(activity, e);
                    finished();
                    return;
                }
                open(grab.getArticle().getId(), null, false, 1);
            }
        }).execute();
    }

    void finished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    void open(final String articleId, final String tabloidItemId, final boolean blockComment, final int entry) {
        new ActionCallbacks<ArticleInfo>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().getArticle(articleId);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<ArticleInfo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ArticleInfo article, int extra) {
                // The callback hears first, before the error toast or the screen start, whether
                // the load failed or not.
                finished();
                if (e != null) {
                    ToastUtils.showError(activity, e);
                    return;
                }
                // The load only decides whether to open. The screen gets the id, not the loaded
                // article, and a null tabloid item id when there is none.
                activity.startActivity(new Intent(activity, ArticleForumActivity.class)
                        .putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, articleId)
                        .putExtra(ArticleForumActivity.EXTRA_TABLOID_ITEM_ID, tabloidItemId)
                        .putExtra(ArticleForumActivity.EXTRA_BLOCK_COMMENT, blockComment)
                        .putExtra(ArticleForumActivity.EXTRA_ENTRY, entry));
            }
        }).execute();
    }
}
