package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Loads an article from the backend and opens it; a failed load shows its error. */
public class ArticleFetcher {
    final Activity activity;

    public ArticleFetcher(Activity activity) {
        this.activity = activity;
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
                if (e != null) {
                    ToastUtils.showError(activity, e);
                    return;
                }
                activity.startActivity(new Intent(activity, ArticleForumActivity.class)
                        .putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, articleId)
                        .putExtra(ArticleForumActivity.EXTRA_TABLOID_ITEM_ID, tabloidItemId)
                        .putExtra(ArticleForumActivity.EXTRA_BLOCK_COMMENT, blockComment)
                        .putExtra(ArticleForumActivity.EXTRA_ENTRY, entry));
            }
        }).execute();
    }
}
