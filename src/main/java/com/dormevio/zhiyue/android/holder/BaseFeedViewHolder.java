package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;
import com.dormevio.zhiyue.android.view.navigation.TextRowViewHolder;

/**
 * A list-style feed row: setData keeps the item, bindView shows it. Options given to either
 * (null keeps the ones before) say how: in compact mode only the title shows.
 */
public abstract class BaseFeedViewHolder extends TextRowViewHolder {
    protected MixFeedItemBvo item;
    protected ArticleListAdapter.FeedItemOptions options;

    public BaseFeedViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(Activity activity, MixFeedItemBvo item, ArticleListAdapter.FeedItemOptions options) {
        this.item = item;
        // A null options keeps the earlier ones, so a row can be bound again without passing them.
        if (options != null) {
            this.options = options;
        }
    }

    public void bindView(Activity activity, ArticleListAdapter.FeedItemOptions options) {
        if (options != null) {
            this.options = options;
        }
        // showItem runs first. The text line's visibility is set after it, so compact mode hides
        // the text whatever show did.
        showItem();
        // Until some options are given, this.options is null and the text shows.
        text.setVisibility(this.options != null && this.options.isCompactMode() ? View.GONE : View.VISIBLE);
    }

    /** Shows the kept item's title and text. */
    protected abstract void showItem();
}
