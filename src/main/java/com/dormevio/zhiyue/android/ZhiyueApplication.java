package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.analytics.EventTracker;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.ActivityTracker;
import com.dormevio.zhiyue.android.view.activity.vip.UserInfoHelper;

public class ZhiyueApplication extends Application {
    /**
     * Assigned in onCreate. It stays null until the framework has created the application.
     */
    public static ZhiyueApplication instance;

    private SystemManagers systemManagers;
    private ZhiyueApi api;
    private ZhiyueModel zhiyueModel;
    private ImageLoader imageLoader;
    private final DataStatistic dataStatistic = new DataStatistic();
    private AppSettings appSettings;
    private AppConfig appConfig;
    private ZhiyueHostActivity hostActivity;
    private boolean regionChanged;
    private DraftManager draftManager;
    private UserInfoHelper userInfoHelper;

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        // The tracker is registered only in onCreate, so this returns null before the application
        // exists instead of asking the tracker.
        return instance == null ? null : ActivityTracker.getInstance().getCurrentActivity();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the managers are built, so code reached from the constructors below
        // can already call getInstance.
        instance = this;
        systemManagers = new SystemManagers(this);
        // The order matters: the api takes the user settings from systemManagers, and the model
        // needs both the api and the managers.
        api = new ZhiyueApi(systemManagers.getUserSettings());
        zhiyueModel = new ZhiyueModel(api, systemManagers);
        imageLoader = new ImageLoader(this);
        appSettings = new AppSettings(this);
        appConfig = new AppConfig(getResources().getInteger(R.integer.portal_mode));
        EventTracker.init(this);
        RongCloudEvent.init();
        registerActivityLifecycleCallbacks(ActivityTracker.create());
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public ZhiyueApi getApi() {
        return api;
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    public UserSettings getUserSettings() {
        return systemManagers.getUserSettings();
    }

    /** The draft box, loaded from its files on first use. */
    public synchronized DraftManager getDraftManager() {
        // Synchronized so that threads racing here share one DraftManager. It reads zhiyueModel,
        // so it only works after onCreate.
        if (draftManager == null) {
            draftManager = new DraftManager(zhiyueModel);
        }
        return draftManager;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /** The statistics' context. */
    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }

    /** True once the signed-in (or anonymous) user has been loaded. */
    public boolean isDataReady() {
        return zhiyueModel.getUser() != null;
    }

    public int getFontSize() {
        return getUserSettings().getFontSize();
    }

    public boolean isImageViewEnabled() {
        return getUserSettings().isImageViewEnabled();
    }

    // The portal: the app that runs, its settings and config, and the host of another app

    /** The id of the app that runs: the host activity's app, else this one. */
    public String getAppId() {
        // ZhiyueHostActivity.onTerminate clears hostActivity, so after that this falls back to the
        // app id in the resources.
        return hostActivity != null ? hostActivity.getAppId() : getString(R.string.app_id);
    }

    public String getClientDeviceId() {
        return appSettings.getClientDeviceId();
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** Whether a host activity runs an app other than the portal's default one. */
    public boolean isNonDefaultApp() {
        // With no host activity this is always false, whatever the default app id is.
        return hostActivity != null && !StringUtils.equals(hostActivity.getAppId(), appSettings.getDefaultAppId());
    }

    public ZhiyueHostActivity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(ZhiyueHostActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /** Set when the user's region changed, so that the home feed reloads. */
    public void setRegionChanged(boolean regionChanged) {
        this.regionChanged = regionChanged;
    }

    /** Whether the home feed must reload: the region changed since it loaded. */
    public boolean needRefreshFeed() {
        // This shares its flag with setRegionChanged. Calling setNeedRefreshFeed(false) after the
        // reload clears it.
        return regionChanged;
    }

    public void setNeedRefreshFeed(boolean needRefreshFeed) {
        regionChanged = needRefreshFeed;
    }

    /** Whether the app's home resources are loaded. */
    public boolean isAppResourceLoaded() {
        return zhiyueModel.getAppResource() != null;
    }

    // Sign-in through a vendor account (the account a user registered with)

    public String getVendorId() {
        return getUserSettings().getVendorId();
    }

    public String getVendorToken() {
        return getUserSettings().getVendorToken();
    }

    /** Makes the user that the model holds the signed-in one, for the requests that follow. */
    public void refreshUser() {
        // ZhiyueApi reads the user id from the settings for every request, so later calls carry
        // this id in the X-User-Id header.
        getUserSettings().setUserId(zhiyueModel.getUserId());
    }

    public synchronized UserInfoHelper getUserInfoHelper() {
        // Created lazily under the same lock pattern as getDraftManager.
        if (userInfoHelper == null) {
            userInfoHelper = new UserInfoHelper(zhiyueModel);
        }
        return userInfoHelper;
    }
}
