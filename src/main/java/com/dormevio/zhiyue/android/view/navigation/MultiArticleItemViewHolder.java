package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/** A row of a new subject: its title and description. */
public class MultiArticleItemViewHolder extends TextRowViewHolder {
    public MultiArticleItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(View view, MixFeedItemBvo item) {
        // Reads the subject block, so an item without one fails here.
        show(item.getSubject().getTitle(), item.getSubject().getDesc());
    }
}
