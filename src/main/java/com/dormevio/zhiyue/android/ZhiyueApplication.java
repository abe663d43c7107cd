package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.analytics.EventTracker;

public class ZhiyueApplication extends Application {
    public static ZhiyueApplication instance;

    private Activity currentActivity;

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
        EventTracker.init(this);
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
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
