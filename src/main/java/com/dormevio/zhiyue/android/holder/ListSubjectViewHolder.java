package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;

/** A subject shown as a list item (its title and description), or an ad in the same form. */
public class ListSubjectViewHolder extends BaseFeedViewHolder {
    boolean asAd;
    boolean showBrand;

    public ListSubjectViewHolder(View itemView) {
        super(itemView);
    }

    public void setOptions(ArticleListAdapter.FeedItemOptions options) {
        // Unlike setData, this takes null as well, which clears the options.
        this.options = options;
    }

    @Override
    public void setData(Activity activity, MixFeedItemBvo item, ArticleListAdapter.FeedItemOptions options) {
        super.setData(activity, item, options);
        // Resets the ad flag, so a holder that showed an ad shows the subject next.
        asAd = false;
    }

    /** Keeps an ad item; with showBrand its text line is the advertiser's brand. */
    public void setDataAsAd(Activity activity, MixFeedItemBvo item, ArticleListAdapter.FeedItemOptions options, boolean showBrand) {
        super.setData(activity, item, options);
        asAd = true;
        this.showBrand = showBrand;
    }

    public void bindViewAsAd(Activity activity, ArticleListAdapter.FeedItemOptions options, boolean showBrand) {
        // showBrand is set before bindView because showItem reads it.
        this.showBrand = showBrand;
        bindView(activity, options);
    }

    @Override
    protected void showItem() {
        if (asAd) {
            // Without showBrand the text line is empty.
            show(item.getAd().getTitle(), showBrand ? item.getAd().getBrand() : "");
        } else {
            show(item.getSubject().getTitle(), item.getSubject().getDesc());
        }
    }
}
