/*
 * Drives a load-more list of portal regions for one app id. The constructor wires the
 * pull-to-refresh and scroll listeners, then starts the first load at once. Every load, refresh
 * and next page reports through RegionLoadCallback. That callback toggles the loading and empty
 * views, forwards results or error messages to the RegionListListener, keeps the latest regions
 * for paging and sets whether the list offers more. RegionLoadMoreListener and
 * RegionScrollListener read this controller's package fields directly.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.ListAdapter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.task.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public class RegionListController {

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication application;
    final LoadMoreListView listView;
    final View loadingView;
    View emptyView;
    final PortalRegionLoader regionLoader;
    final RegionListListener loadListener;

    final String appId;
    /**
     * Location string. It is sent only for full loads made when a region cache exists, and is
     * always sent with load-more.
     */
    String lbs;

    /**
     * Latest successful result. RegionLoadMoreListener pages from it, and an error falls back to
     * its hasMore flag.
     */
    PortalRegions regions = null;

    public RegionListController(ZhiyueModel zhiyueModel, ZhiyueApplication application, LoadMoreListView listView, View emptyView,
                                View loadingView, final String appId, String lbs,
                                RegionListListener loadListener) {
        this.zhiyueModel = zhiyueModel;
        this.application = application;
        this.listView = listView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;

        this.regionLoader = new PortalRegionLoader(zhiyueModel, application);
        this.loadListener = loadListener;
        this.appId = appId;
        this.lbs = lbs;

        // Read once here; the same flag then drives the first load and every later
        // pull-to-refresh.
        boolean hasCache = application.getAppSettings().hasRegionCache(application.getClientDeviceId());
        listView.setOnRefreshListener(new RegionRefreshListener(this, hasCache));
        listView.setOnScrollListener(new RegionScrollListener(this));

        // Runs after both listeners are set, so a refresh or scroll during the first load already
        // finds them.
        loadRegions(hasCache);
    }

    /**
     * With more pages, a fresh RegionLoadMoreListener is installed; otherwise the list shows its
     * no-more-data state.
     */
    private void updateLoadMore(boolean hasMore) {
        if (!hasMore) {
            listView.setNoMoreData();
        } else {
            listView.setMore(new RegionLoadMoreListener(this));
        }
    }

    public void loadRegions(boolean hasCache) {
        // With a cache the lbs value is sent; without one, an empty string is sent in its place.
        if (hasCache) {
            regionLoader.loadRegions(appId, lbs, new RegionLoadCallback(), hasCache);
        } else {
            regionLoader.loadRegions(appId, "", new RegionLoadCallback(), hasCache);
        }
    }

    final boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Ends the refresh animation only when one is running.
     */
    private void finishRefreshing() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Only ends a running refresh.
     */
    final void destroy() {
        finishRefreshing();
    }

    class RegionLoadCallback implements PortalRegionLoader.RegionListLoadListener {

        @Override
        public void onBegin() {
            // Marks the list as loading and swaps the empty view for the loading view until
            // onLoadFinished runs.
            listView.setLoadingData();
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFinished(Exception error, PortalRegions regions, int page, boolean hasMore) {
            // On error the stored regions stay, and the load-more state returns to what they give.
            if (error != null) {
                loadListener.onLoadFailed(error.getMessage());
                PortalRegions stored = RegionListController.this.regions;
                updateLoadMore(stored != null && stored.hasMore());
            } else {
                // Page 0 replaces the shown regions; any later page, for example page 1, is
                // appended after them.
                loadListener.onRegionsLoaded(regions, page > 0);
                // Stored only on success, so the next load-more starts from the last good result.
                RegionListController.this.regions = regions;
                updateLoadMore(hasMore);
            }

            // Runs after either outcome, so a pull-to-refresh always ends.
            finishRefreshing();

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                ListAdapter adapter = listView.getRefreshableView().getAdapter();
                // The empty view appears when the list has no adapter or the adapter holds no
                // rows.
                emptyView.setVisibility(adapter == null || adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public interface RegionListListener {
        /**
         * append is true for a later page, whose regions go after those shown.
         */
        public void onRegionsLoaded(PortalRegions regions, boolean append);

        public void onLoadFailed(String message);
    }

}
