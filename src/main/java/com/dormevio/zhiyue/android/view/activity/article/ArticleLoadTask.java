/*
 * Fetches an article by id through the app model as an ActionCallbacks task and reports the result
 * to the activity that started it, with the header progress view shown during the fetch. The task
 * is its own callback, so subclasses only supply onLoaded and may wrap query.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleInfo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * Loads an article screen's article, with the header's progress showing meanwhile; a failed load
 * shows its error, a loaded one goes to onLoaded.
 */
abstract class ArticleLoadTask extends ActionCallbacks<ArticleInfo> implements ActionCallbacks.ActionCallback<ArticleInfo> {
    final Activity activity;
    final String articleId;

    ArticleLoadTask(Activity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
        // Registers itself, so the onBegin and handle below receive this task's events.
        setCallback(this);
    }

    abstract void onLoaded(ArticleInfo info);

    @Override
    protected void query(ResultHolder holder) throws Exception {
        holder.result = ZhiyueApplication.getInstance().getZhiyueModel().getArticle(articleId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ArticleInfo result, int extra) {
        // The progress view is hidden before either outcome is handled.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // On an error onLoaded is never called, so subclasses see only successful results.
        if (e != null) {
            ToastUtils.showError(activity, e);
            return;
        }
        onLoaded(result);
    }
}
