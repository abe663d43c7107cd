package com.dormevio.zhiyue.android.view.navigation.navigator;

import android.app.Activity;

/** Moves between the app's screens from an activity. Shortest form: it holds the activity. */
public class ActivityNavigator {
    final Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }
}
