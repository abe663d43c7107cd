package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/** A row of a free-form block: its title and text. */
public class FeedUniversalViewHolder extends TextRowViewHolder {
    public FeedUniversalViewHolder(ViewGroup root, Activity activity) {
        super(root);
    }

    public void bind(MixFeedItemBvo item) {
        // Both strings come from the show block, so an item without one fails here.
        show(item.getShow().getTitle(), item.getShow().getDesc());
    }
}
