/*
 * Comment list adapter that binds each row's user name itself and passes the comment body to the
 * base class's bindComment. Rows are reused through a ViewHolder stored as the view tag, so the
 * two lookups by id happen only once per view.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoaderUtil;
import com.dormevio.zhiyue.android.utils.image.ImageDisplayOptions;

public class CommentAdapter extends CommentBaseAdapter {

    public static class ViewHolder {
        TextView usernameView;
        View commentField;
    }

    public CommentAdapter(Context context, ZhiyueModel zhiyueModel,
                          ImageDisplayOptions bitmapDisplayConfig) {
        super(context, zhiyueModel, bitmapDisplayConfig);
    }

    @Override
    public View bindItem(View view, ArticleComment comment, int position) {
        // A null view is returned as null without any binding.
        if (view != null) {
            // beforeBind and afterBind bracket all of the binding work on the row.
            ImageLoaderUtil.beforeBind(view);

            Object tag = view.getTag();
            ViewHolder holder;
            if (tag == null) {
                holder = new ViewHolder();
                holder.usernameView = (TextView) view
                        .findViewById(R.id.username);
                holder.commentField = view
                        .findViewById(R.id.comment_field);
                view.setTag(holder);
            } else {
                // Any non-null tag is taken to be this ViewHolder; a tag of another type fails the
                // cast.
                holder = (ViewHolder) tag;
            }

            holder.usernameView.setText(comment.getUserName());
            super.bindComment(holder.commentField, comment, position);

            ImageLoaderUtil.afterBind(view);
        }
        return view;
    }
}
