package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * The mixed feed's list adapter. Each item's row layout is chosen by ArticleListAdapter, which
 * also makes the row's holder (kept as the row's tag) and binds the item into it; the item keeps
 * its position, which its taps log.
 */
public class FeedListAdapter extends ItemBinderAdapter<MixFeedItemBvo> {
    /** Every row layout of the feed; a row's view type is its layout's index here. */
    static final int[] LAYOUTS = {R.layout.feed_item_invalid, R.layout.nav_district_menu_feed_item,
            R.layout.feed_ad_item_1, R.layout.feed_ad_item_2, R.layout.feed_ad_item_3_4,
            R.layout.layout_item_list_subject, R.layout.layout_item_list_posts, R.layout.secondhand_item_new,
            R.layout.feed_item_multi_user, R.layout.feed_item_multi_article, R.layout.feed_item_multi_subject,
            R.layout.feed_item_universal, R.layout.item_square_new_dynamic, R.layout.item_square_tabloid,
            R.layout.feed_item_multi_article_item};

    /** A row's views, looked up once when the row is made. */
    public static class ItemViewHolder {
    }

    final Activity activity;
    final ArticleListAdapter articleListAdapter;

    public FeedListAdapter(Activity activity, final ArticleListAdapter articleListAdapter,
                           final ArticleListAdapter.FeedItemOptions options) {
        super(new ItemBinder<MixFeedItemBvo>() {
            @Override
            public void bind(View itemView, MixFeedItemBvo item, ItemBinderArgs itemBinderArgs) {
                // The position is set on every bind, since a recycled row or a shifted list gives
                // the same item a new place.
                item.setPostion(itemBinderArgs.getPosition());
                articleListAdapter.bindItem(itemView, item, itemBinderArgs, options);
            }
        });
        this.activity = activity;
        this.articleListAdapter = articleListAdapter;
    }

    @Override
    protected int getLayoutId(MixFeedItemBvo item) {
        return ArticleListAdapter.getLayoutIdForItem(item);
    }

    @Override
    protected View newView(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        // The holder is made once, for the layout the row was inflated with; rows are only
        // recycled within a view type, so it stays valid.
        view.setTag(articleListAdapter.createViewHolder(view, layoutId));
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // A row's view type must match its layout, or the list could hand a row of one layout back
        // for another.
        int layoutId = getLayoutId(getItem(position));
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        // A layout missing from LAYOUTS falls to type 0, shared with feed_item_invalid, so every
        // layout getLayoutIdForItem returns belongs in LAYOUTS.
        return 0;
    }
}
