/*
 * Backs a region list view with a mutable list that the caller passes in. setRegions fills it,
 * either replacing or appending. When searchable is true a search row takes position 0, so region
 * i sits at position i + 1. getView inflates the search layout there and a text row everywhere
 * else. Row listeners get the adapter directly or through one shared host, and each region row
 * gets its own select handler. isEmpty looks only at regions, so a list showing just the search
 * row still counts as empty.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;

import java.util.List;

/**
 * The rows of a region list: a search row first when the list is searchable, then one row a
 * region; a tap on a region asks to switch to it.
 */
public class RegionListAdapter extends BaseAdapter {
    /** What a row's listeners reach the list through. */
    static class RegionAdapterHost {
        final RegionListAdapter adapter;

        RegionAdapterHost(RegionListAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Held, not copied: setRegions clears and fills this same list, so the caller's list changes
     * too.
     */
    final List<PortalRegion> regions;
    final LayoutInflater inflater;
    final ZhiyueApplication application;
    final Activity activity;
    final MainActivityHost mainActivityHost;
    final boolean searchable;
    final String title;
    /** The dialog that shows the list, if any; closed after a switch on the home screen. */
    final Dialog loadingDialog;
    /**
     * One host shared by all rows, created with the adapter.
     */
    final RegionAdapterHost host = new RegionAdapterHost(this);
    /**
     * Overwritten on every getView call, so it holds the last parent passed in.
     */
    View parentView;

    public RegionListAdapter(List<PortalRegion> regions, LayoutInflater inflater, ZhiyueApplication application, Activity activity,
                             MainActivityHost mainActivityHost, boolean searchable, String title, Dialog loadingDialog) {
        this.regions = regions;
        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
        this.mainActivityHost = mainActivityHost;
        this.searchable = searchable;
        this.title = title;
        this.loadingDialog = loadingDialog;
    }

    /** Shows these regions, after those shown (append) or in their place. */
    void setRegions(List<PortalRegion> list, boolean append) {
        // A null list with append false still clears the rows.
        if (!append) {
            regions.clear();
        }
        if (list != null) {
            regions.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 5 regions in a searchable list give 6 positions.
        return regions.size() + (searchable ? 1 : 0);
    }

    @Override
    public boolean isEmpty() {
        return regions.isEmpty();
    }

    @Override
    public PortalRegion getItem(int position) {
        // Position 0 of a searchable list gives null. Position 3 maps to regions index 2 when
        // searchable and to index 3 when not.
        return getItemViewType(position) == 0 ? null : regions.get(searchable ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Search row and region row are separate types, so recycled views come back matching the
        // row's type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return searchable && position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        parentView = parent;
        if (getItemViewType(position) == 0) {
            View row = convertView != null ? convertView : inflater.inflate(R.layout.item_region_search, parent, false);
            // A new listener is set on every bind, replacing the one from the row's earlier use.
            row.setOnClickListener(new SearchOpenClickListener(this));
            return row;
        }
        PortalRegion region = getItem(position);
        // The region layout must inflate to a TextView for this cast.
        TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_region, parent, false));
        row.setText(region.getName());
        row.setOnClickListener(new RegionItemClickListener(host, region, new RegionSelectHandler(host)));
        return row;
    }
}
