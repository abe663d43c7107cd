package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PortalRegionLoader;

/**
 * Shows a search's regions in the dialog's list in place of the last ones, or its failure as a
 * toast. Search results are not cached: isCache is taken as the caller gives it and changes nothing.
 */
class SearchResultCallback implements PortalRegionLoader.RegionListLoadListener {
    final RegionSearchDialog searchDialog;
    final RegionListAdapter adapter;

    SearchResultCallback(RegionSearchDialog searchDialog, RegionListAdapter adapter, boolean isCache) {
        this.searchDialog = searchDialog;
        this.adapter = adapter;
    }

    @Override
    public void onBegin() {
        searchDialog.listView.setLoadingData();
    }

    @Override
    public void onLoadFinished(Exception error, PortalRegions regions, int page, boolean hasMore) {
        // Searches have no paging. The list is marked as having no more data whether or not the
        // search failed.
        searchDialog.listView.setNoMoreData();
        if (error != null) {
            ToastUtils.showError(searchDialog.activity, error);
        } else {
            // Replaces rather than appends, so each search shows only its own results. A null
            // region list empties the list.
            adapter.setRegions(regions.getRegions(), false);
        }
    }
}
