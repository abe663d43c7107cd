package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.analytics.EventTracker;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;

public class ZhiyueApplication extends Application {
    public static ZhiyueApplication instance;

    private Activity currentActivity;
    private SystemManagers systemManagers;
    private ZhiyueApi api;
    private ZhiyueModel zhiyueModel;
    private ImageLoader imageLoader;
    private DraftManager draftManager;

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return instance == null ? null : instance.currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        systemManagers = new SystemManagers(this);
        api = new ZhiyueApi(systemManagers.getUserSettings());
        zhiyueModel = new ZhiyueModel(api, systemManagers);
        imageLoader = new ImageLoader(this);
        EventTracker.init(this);
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    /** The signed-in user's session: the model, with the user and their id. */
    public ZhiyueModel getSession() {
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
        if (draftManager == null) {
            draftManager = new DraftManager(zhiyueModel);
        }
        return draftManager;
    }

    /** What knows whether the network is there. */
    public SystemManagers getNetworkManager() {
        return systemManagers;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /** Keeps the activity that was resumed last, for getCurrentActivity(). */
    private final class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
