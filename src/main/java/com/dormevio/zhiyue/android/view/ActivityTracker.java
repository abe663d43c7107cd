package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the activity that was resumed last. The running application makes and registers it. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;

    /**
     * This holds the activity itself, so it stays reachable until it is destroyed or another takes
     * its place.
     */
    private Activity currentActivity;

    /** The tracker of the running application; null before it is created. */
    public static ActivityTracker getInstance() {
        return instance;
    }

    /** Makes the tracker of a newly created application. */
    public static ActivityTracker create() {
        // Each call replaces the instance; an older tracker that is still registered only updates
        // itself.
        instance = new ActivityTracker();
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // This is set on creation as well, so a screen counts as current before its first resume.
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
        // It is cleared only if the destroyed screen is the current one; until another is created
        // or resumed, getCurrentActivity then gives null.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
