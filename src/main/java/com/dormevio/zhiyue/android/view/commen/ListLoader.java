package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a LoadMoreListView page by page from a PageSource: a pull (or setRefreshing) loads the
 * first page in place of the items, and the list's end loads the next one after them, until a page
 * comes back empty. The state callback, if any, hears of each load.
 */
public class ListLoader<T> {
    public interface PageSource<T> {
        /** The page after the items loaded so far (the first page for none), empty at the end; runs off the main thread. */
        List<T> loadPage(List<T> loaded) throws Exception;
    }

    final LoadMoreListView listView;
    final ItemBinderAdapter<T> adapter;
    final PageSource<T> source;
    final ViewStateCallback stateCallback;
    final LoadMoreController controller;
    final PullToRefreshListView.RefreshRunner refreshRunner;
    boolean loading;
    /**
     * True until setLoadMoreEnabled(false); while false, every load ends with no next page
     * offered.
     */
    boolean loadMoreEnabled = true;

    public ListLoader(LoadMoreListView listView, View header, ItemBinderAdapter<T> adapter, PageSource<T> source,
                      ViewStateCallback stateCallback) {
        this.listView = listView;
        this.adapter = adapter;
        this.source = source;
        this.stateCallback = stateCallback;
        controller = new LoadMoreController(this, adapter);
        refreshRunner = new PullToRefreshListView.RefreshRunner(listView);
        if (header != null) {
            listView.getRefreshableView().addHeaderView(header);
        }
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty list means a refresh: the page replaces the items and the pull
                // indicator is closed.
                load(new ArrayList<T>());
            }
        });
    }

    /** Starts a refresh, as a pull does. */
    public void setRefreshing() {
        listView.setRefreshing();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    public boolean isLoading() {
        return loading;
    }

    /** Whether the list's end loads the next page. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            listView.setNoMoreData();
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Loads the page after the items. */
    public void loadMore(List<T> loaded) {
        // A copy, so the page source on the background thread reads a fixed list while the
        // adapter's items change.
        load(new ArrayList<T>(loaded));
    }

    void load(final List<T> loaded) {
        // Set before the query starts and cleared first in handle, on success and failure alike.
        loading = true;
        if (stateCallback != null) {
            stateCallback.onLoading();
        }
        new ActionCallbacks<List<T>>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = source.loadPage(loaded);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<List<T>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<T> page, int extra) {
                loading = false;
                // Any load given no items counts as a refresh, including loadMore on an empty
                // list.
                boolean refresh = loaded.isEmpty();
                if (e == null) {
                    if (refresh) {
                        adapter.getItems().clear();
                    }
                    adapter.getItems().addAll(page);
                    adapter.notifyDataSetChanged();
                }
                // After an error the footer still offers the next page (unless disabled), so a tap
                // retries; only an empty page ends the list.
                if (!loadMoreEnabled || (e == null && page.isEmpty())) {
                    listView.setNoMoreData();
                } else {
                    listView.setMore(new LoadMoreHandler(controller));
                }
                if (refresh) {
                    refreshRunner.done();
                }
                if (stateCallback != null) {
                    if (e != null) {
                        stateCallback.onError();
                    } else if (adapter.isEmpty()) {
                        stateCallback.onEmpty();
                    } else {
                        stateCallback.onLoaded();
                    }
                }
            }
        }).execute();
    }
}
