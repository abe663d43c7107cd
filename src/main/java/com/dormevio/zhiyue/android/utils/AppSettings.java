package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.R;

import java.util.UUID;

/**
 * The portal's settings on this device, kept in shared preferences: the app that opens by default,
 * the device's own id and the region list cached for it.
 */
public class AppSettings {
    static final String PREFS = "app_settings";
    static final String DEFAULT_APP_ID = "default_app_id";
    static final String DEVICE_ID = "client_device_id";
    static final String REGION_CACHE = "region_cache_";

    final SharedPreferences prefs;
    final String ownAppId;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ownAppId = context.getString(R.string.app_id);
    }

    /** The app that the portal opens; this app until another is chosen. */
    public String getDefaultAppId() {
        // Until set, this is the build's own R.string.app_id, so a fresh install opens itself
        // without writing anything.
        return prefs.getString(DEFAULT_APP_ID, ownAppId);
    }

    public void setDefaultAppId(String appId) {
        prefs.edit().putString(DEFAULT_APP_ID, appId).apply();
    }

    /** This install's id, made on first use. */
    public synchronized String getClientDeviceId() {
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    public boolean hasRegionCache(String deviceId) {
        // There is one cache for each device id, kept under "region_cache_" plus the id.
        return prefs.contains(REGION_CACHE + deviceId);
    }

    /** The first page of regions (JSON) last loaded on the device. */
    public String getRegionCache(String deviceId) {
        return prefs.getString(REGION_CACHE + deviceId, null);
    }

    public void setRegionCache(String deviceId, String regionsJson) {
        prefs.edit().putString(REGION_CACHE + deviceId, regionsJson).apply();
    }
}
