package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.image.ImageDisplayOptions;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows of an article (layout comment_item), loaded through the model; a subclass binds
 * a row and has the comment's own text shown by bindComment. The rows show no pictures, so the
 * display options are not used.
 */
public abstract class CommentBaseAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows and getCount is 0 until the first load succeeds.
     */
    final Context context;
    final ZhiyueModel zhiyueModel;
    List<ArticleComment> comments = new ArrayList<>();

    public CommentBaseAdapter(Context context, ZhiyueModel zhiyueModel, ImageDisplayOptions displayOptions) {
        this.context = context;
        this.zhiyueModel = zhiyueModel;
    }

    /** Loads the article's comments in place of the rows shown. */
    public void load(final String articleId) {
        new ActionCallbacks<List<ArticleComment>>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = zhiyueModel.getComments(articleId);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<List<ArticleComment>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<ArticleComment> result, int extra) {
                // On failure the rows already shown stay, and only a toast reports the error.
                if (e != null) {
                    ToastUtils.showError(context, e);
                    return;
                }
                // The result replaces the list rather than adding to it, so a second load shows
                // only the latest comments.
                comments = result;
                notifyDataSetChanged();
            }
        }).execute();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public ArticleComment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses comment_item, so any recycled row can be bound again as it is.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        return bindItem(view, getItem(position), position);
    }

    public abstract View bindItem(View view, ArticleComment comment, int position);

    /** Shows the comment's text in its field, after the length of a voice comment. */
    public void bindComment(View commentField, ArticleComment comment, int position) {
        // A missing text counts as empty, so a voice comment with no text shows only its length.
        String text = comment.getText() == null ? "" : comment.getText();
        if (comment.getDuration() > 0) {
            // The length goes in front of the text; a duration of 0 or less adds nothing.
            text = context.getString(R.string.comment_voice_length, comment.getDuration()) + text;
        }
        ((TextView) commentField).setText(text);
    }
}
