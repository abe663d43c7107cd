/*
 * Runs the region requests of ZhiyueModel on AsyncTasks and reports them through two listener
 * interfaces. The three list calls share RegionsTask. It calls onBegin before the work, runs a
 * subclass's query() in the background and keeps any exception. It then passes the error, the
 * result, the requested page and a more-follow flag to onLoadFinished. Only loadRegions touches
 * AppSettings, writing the first page as JSON under the client device id and reading it back on
 * failure; switchRegion uses its own task and listener.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/**
 * Loads the portal's regions page by page, searches them and switches the user's region, each off
 * the main thread. Each first page is kept as the device's region cache; when the caller says that
 * cache exists, a failed first load answers it instead of the error.
 */
public class PortalRegionLoader {
    public interface RegionSelectListener {
        /** The region that is now the user's; null when the switch failed. */
        void onRegionSelected(PortalRegion region);
    }

    public interface RegionListLoadListener {
        void onBegin();

        /** The page asked for (from 0), its regions (null on error) and whether more follow. */
        void onLoadFinished(Exception error, PortalRegions regions, int page, boolean hasMore);
    }

    static final int PAGE_SIZE = 10;

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication application;

    public PortalRegionLoader(ZhiyueModel zhiyueModel, ZhiyueApplication application) {
        this.zhiyueModel = zhiyueModel;
        this.application = application;
    }

    /**
     * Asks only for page 0. A successful answer overwrites the cached JSON for this device id. If
     * the request or the cache write throws and hasCache is true, the cached JSON is parsed and
     * returned as if fresh, so the listener sees no error. If that parse also throws, its
     * exception reaches the listener as the error. With hasCache false the original exception is
     * rethrown.
     */
    public void loadRegions(final String appId, final String lbs, RegionListLoadListener listener, final boolean hasCache) {
        // Settings and device id are read on the calling thread and captured for the background
        // query.
        final AppSettings settings = application.getAppSettings();
        final String deviceId = application.getClientDeviceId();
        new RegionsTask(listener, 0) {
            @Override
            PortalRegions query() throws Exception {
                try {
                    PortalRegions regions = zhiyueModel.getPortalRegions(appId, lbs, 0, PAGE_SIZE);
                    settings.setRegionCache(deviceId, JsonUtils.toJson(regions));
                    return regions;
                } catch (Exception e) {
                    if (!hasCache) {
                        throw e;
                    }
                    return JsonParser.parse(settings.getRegionCache(deviceId), PortalRegions.class);
                }
            }
        }.execute();
    }

    /** Loads the page after the given one. */
    public void loadMoreRegions(final String appId, final String lbs, PortalRegions regions, RegionListLoadListener listener) {
        // After a result whose getPage() is 2 this asks for page 3; a null result starts again at
        // 0. This number is reported back to the listener even on error.
        final int page = regions == null ? 0 : regions.getPage() + 1;
        new RegionsTask(listener, page) {
            @Override
            PortalRegions query() throws Exception {
                return zhiyueModel.getPortalRegions(appId, lbs, page, PAGE_SIZE);
            }
        }.execute();
    }

    /**
     * Search is not paged: it is reported as page 0, and hasMore comes from whatever the search
     * result says.
     */
    public void searchRegions(final String keyword, final String appId, final String deviceId, final String lbs,
                              RegionListLoadListener listener) {
        new RegionsTask(listener, 0) {
            @Override
            PortalRegions query() throws Exception {
                return zhiyueModel.searchRegions(keyword, appId, deviceId, lbs);
            }
        }.execute();
    }

    /**
     * Exceptions are logged and turned into a null region, so the listener is called once either
     * way, from onPostExecute.
     */
    public void switchRegion(final String regionId, final RegionSelectListener listener) {
        final String deviceId = application.getClientDeviceId();
        new AsyncTask<Void, Void, PortalRegion>() {
            @Override
            protected PortalRegion doInBackground(Void... voids) {
                try {
                    return zhiyueModel.switchRegion(regionId, deviceId);
                } catch (Exception e) {
                    Logger.e("PortalRegionLoader", "region switch failed", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                listener.onRegionSelected(region);
            }
        }.execute();
    }

    /**
     * Each call builds a new task because an AsyncTask runs only once. error is set only where the
     * result becomes null, so a non-null error comes with a null result.
     */
    private abstract static class RegionsTask extends AsyncTask<Void, Void, PortalRegions> {
        final RegionListLoadListener listener;
        final int page;
        Exception error;

        RegionsTask(RegionListLoadListener listener, int page) {
            this.listener = listener;
            this.page = page;
        }

        abstract PortalRegions query() throws Exception;

        @Override
        protected void onPreExecute() {
            listener.onBegin();
        }

        @Override
        protected PortalRegions doInBackground(Void... voids) {
            try {
                return query();
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortalRegions regions) {
            // hasMore is false whenever regions is null, whether from an error or from a query
            // that returned null.
            listener.onLoadFinished(error, regions, page, regions != null && regions.hasMore());
        }
    }
}
