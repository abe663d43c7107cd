/*
 * Shows the service categories as one flat list. onCreateView makes a ListView, and load puts the
 * fetched categories into CategoryAdapter.setData, which lays out each top-level item followed by
 * its children and marks the row whose id matches the categoryId argument. onCategoryTabSelected
 * and onCategoryItemSelected turn a chosen row into a list of category ids and open
 * ServiceAroundActivity with those ids and the row's name as the title. selectedIndex is shared by
 * the fragment and the adapter: setData sets it, and getView colours that row.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The service categories: each top-level category (a tab) over its sub-categories. Picking one
 * marks it and opens its services; a tab stands for all of its sub-categories. A list that fails
 * to load shows one row that loads it again.
 */
public class CategoryListFragment extends Fragment {
    /**
     * Argument key for the category to mark when the list first arrives; setData reads it.
     */
    static final String ARG_CATEGORY_ID = "categoryId";

    Activity activity;
    ZhiyueApplication app;
    ListView listView;
    CategoryAdapter adapter;
    /**
     * -1 means no row is marked. setData only searches while this is negative, so the first
     * matching row wins and a later reload keeps the earlier mark.
     */
    int selectedIndex = -1;

    /**
     * The id travels in the arguments bundle, which the fragment keeps when it is recreated.
     */
    public static CategoryListFragment newInstance(String categoryId) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        app = (ZhiyueApplication) activity.getApplication();
        listView = new ListView(activity);
        adapter = new CategoryAdapter(this);
        listView.setAdapter(adapter);
        // Every new view starts its own load, so the list is fetched again whenever the view is
        // rebuilt.
        load();
        return listView;
    }

    void load() {
        // query puts this app's service categories into holder.result, and the callback below
        // hands that list to the adapter.
        new ActionCallbacks<List<SpCatItem>>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = app.getZhiyueModel().getServiceCategories(app.getAppId());
            }
        }.setCallback(new ActionCallbacks.ActionCallback<List<SpCatItem>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<SpCatItem> categories, int extra) {
                // The exception is not inspected; a null list makes the adapter show the single
                // retry row instead.
                adapter.setData(categories);
            }
        }).execute();
    }

    void retryLoad() {
        load();
    }

    void onCategoryTabSelected(SpCatItem tab) {
        adapter.notifyDataSetChanged();
        // A tab without children yields an empty id list, and the screen still opens with the
        // tab's name.
        ArrayList<String> ids = new ArrayList<String>();
        if (tab.getChildren() != null) {
            for (SpCatItemExt child : tab.getChildren()) {
                ids.add(child.getCategoryId());
            }
        }
        ServiceAroundActivity.startForCategory(activity, ids, tab.getName());
    }

    void onCategoryItemSelected(SpCatItemExt item) {
        adapter.notifyDataSetChanged();
        // A sub-category stands only for itself, so the list holds exactly one id.
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(item.getCategoryId());
        ServiceAroundActivity.startForCategory(activity, ids, item.getName());
    }

    /** The rows: each tab followed by its sub-categories; or, after a failed load, the retry row. */
    static class CategoryAdapter extends BaseAdapter {
        final CategoryListFragment owner;
        final List<SpCatItem> rows = new ArrayList<SpCatItem>();
        boolean failed;

        CategoryAdapter(CategoryListFragment owner) {
            this.owner = owner;
        }

        /** Null for a failed load. The category the screen was opened at is marked first. */
        void setData(List<SpCatItem> tabs) {
            // Only null counts as a failure; an empty list gives zero rows and no retry row.
            failed = tabs == null;
            rows.clear();
            if (tabs != null) {
                for (SpCatItem tab : tabs) {
                    rows.add(tab);
                    if (tab.getChildren() != null) {
                        // Each tab's children follow it directly, so tabs A(a1, a2) and B give the
                        // rows A, a1, a2, B.
                        rows.addAll(tab.getChildren());
                    }
                }
            }
            // With no arguments the id is null, and equals(null) is false for every row, so
            // nothing is marked.
            String opened = owner.getArguments() == null ? null : owner.getArguments().getString(ARG_CATEGORY_ID);
            for (int i = 0; owner.selectedIndex < 0 && i < rows.size(); i++) {
                if (rows.get(i).getCategoryId().equals(opened)) {
                    owner.selectedIndex = i;
                    // Scrolls the list so that the marked row is in view.
                    owner.listView.setSelection(i);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A failed load shows exactly one row, whatever rows holds.
            return failed ? 1 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            // The retry row has no item behind it.
            return failed ? null : rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated fresh on every call and convertView is ignored, so the tripled
            // padding and the bold typeface never build up on a reused row.
            TextView row = (TextView) LayoutInflater.from(owner.activity).inflate(R.layout.item_sp_cell, parent, false);
            row.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
            if (failed) {
                row.setText(R.string.sp_load_failed_retry);
                row.setOnClickListener(new RetryClickListener(this));
                return row;
            }
            SpCatItem item = rows.get(position);
            row.setText(item.getName());
            if (item instanceof SpCatItemExt) {
                // Children are indented by tripling the left padding, for example 12px becomes
                // 36px.
                row.setPadding(row.getPaddingLeft() * 3, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
                row.setOnClickListener(new CategoryItemClickListener(this, position, item));
            } else {
                row.setTypeface(Typeface.DEFAULT_BOLD);
                row.setOnClickListener(new CategoryTabClickListener(this, position, item));
            }
            // The marked row gets the selected colour; any other row gets the child colour or the
            // tab colour.
            row.setBackgroundResource(position == owner.selectedIndex ? R.color.sp_selected_bg
                    : item instanceof SpCatItemExt ? R.color.sp_cell_bg : R.color.sp_tab_bg);
            return row;
        }
    }
}
