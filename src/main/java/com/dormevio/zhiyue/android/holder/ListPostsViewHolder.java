package com.dormevio.zhiyue.android.holder;

import android.view.View;

/** An article shown as a post of a selected list: its title and summary. */
public class ListPostsViewHolder extends BaseFeedViewHolder {
    public ListPostsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void showItem() {
        // setData must have given an item with an article, since item is otherwise null here.
        show(item.getArticle().getTitle(), item.getArticle().getSummary());
    }
}
