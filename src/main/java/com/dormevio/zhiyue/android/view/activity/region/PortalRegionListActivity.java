package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;

/**
 * The portal's regions, page by page, with a search row; picking one switches the user's region.
 * The picked region comes back as RESULT_OK with extra "PORTAL_REGION" (its JSON), or 10 when its
 * app was opened instead.
 */
public class PortalRegionListActivity extends FrameActivity implements RegionListController.RegionListListener {
    /**
     * Callers match onActivityResult on this code, so it must differ from their other request
     * codes.
     */
    public static final int REQUEST_CODE = 13;
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_REGION_ID = "regionId";

    RegionListAdapter adapter;
    RegionListController controller;

    /** Opens the list for a result; title null gives the plain title, regionId is the user's region. */
    public static void start(Activity activity, String title, String regionId) {
        Intent intent = new Intent(activity, PortalRegionListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_REGION_ID, regionId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_portal_region_list);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.header_title)).setText(title != null ? title : getString(R.string.region_list_title));
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.region_list);
        // Starts with an empty list. Searchable true puts the search row at position 0. No host
        // and no dialog are given here.
        adapter = new RegionListAdapter(new ArrayList<PortalRegion>(), getLayoutInflater(), application, this, null, true, title, null);
        listView.setAdapter(adapter);
        // No location is known here, so the regions are asked for without one.
        controller = new RegionListController(application.getZhiyueModel(), application, listView,
                findViewById(R.id.region_empty), findViewById(R.id.region_loading), application.getAppId(), "", this);
    }

    @Override
    public void onRegionsLoaded(PortalRegions regions, boolean append) {
        adapter.setRegions(regions.getRegions(), append);
    }

    @Override
    public void onLoadFailed(String message) {
        // A failure only toasts, and rows already shown stay.
        showToast(message);
    }
}
