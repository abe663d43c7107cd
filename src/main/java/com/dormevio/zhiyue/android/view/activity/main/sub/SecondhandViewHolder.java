/*
 * Shows a second-hand post as a text row made of its title and summary.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.navigation.TextRowViewHolder;

/** A second-hand post as a row: its title and description. */
public class SecondhandViewHolder extends TextRowViewHolder {
    public SecondhandViewHolder(View itemView, Activity activity) {
        super(itemView);
    }

    /**
     * article must be non-null, since its title and summary are read directly.
     */
    public void bind(View view, VoArticleDetail article, MixFeedItemBvo item) {
        // The article's summary fills the row's description line.
        show(article.getTitle(), article.getSummary());
    }
}
