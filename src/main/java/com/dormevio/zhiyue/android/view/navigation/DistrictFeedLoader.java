/*
 * Binds the home's feed to its list view by passing the feed adapter, item loader and state
 * listener to ListLoader. Pages that FeedLoadTask fetches come back through FeedLoadCallback into
 * showPage. showPage edits the adapter's items and reports the outcome to the state listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.commen.ListLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/** The home's feed in its list, under the home's header: pulled down it reloads through the item loader. */
class DistrictFeedLoader extends ListLoader<MixFeedItemBvo> {
    final FeedListAdapter feedAdapter;
    final FeedItemLoader itemLoader;
    final FeedStateListener stateListener;

    DistrictFeedLoader(DistrictMenuWithFeedController controller, Activity activity, LoadMoreListView listView,
                       View header, FeedItemLoader itemLoader, FeedStateListener stateListener) {
        // The article adapter gets the item loader's callback, so a tap on an article row stores
        // that article in the controller through FeedItemCallback.
        this(listView, header, new FeedListAdapter(activity, new ArticleListAdapter(activity, null, itemLoader.callback, null),
                new ArticleListAdapter.FeedItemOptions()), itemLoader, stateListener);
    }

    private DistrictFeedLoader(LoadMoreListView listView, View header, FeedListAdapter feedAdapter,
                               FeedItemLoader itemLoader, FeedStateListener stateListener) {
        super(listView, header, feedAdapter, itemLoader, stateListener);
        this.feedAdapter = feedAdapter;
        this.itemLoader = itemLoader;
        this.stateListener = stateListener;
    }

    /** Shows a page that the controller loaded: in place of the items on a refresh, after them otherwise. */
    void showPage(boolean refresh, Exception e, List<MixFeedItemBvo> page) {
        // On error the rows already shown stay as they are, and the adapter is not notified.
        if (e != null) {
            stateListener.onError();
            return;
        }
        if (refresh) {
            feedAdapter.getItems().clear();
        }
        feedAdapter.getItems().addAll(page);
        feedAdapter.notifyDataSetChanged();
        // Emptiness is checked after the merge: a refresh that returns no items gives onEmpty,
        // while an empty later page under 40 shown rows still gives onLoaded.
        if (feedAdapter.isEmpty()) {
            stateListener.onEmpty();
        } else {
            stateListener.onLoaded();
        }
    }
}
