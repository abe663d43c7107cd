package com.dormevio.zhiyue.android.view.activity.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.utils.EventBus;

/** The controller of one part of a screen: it works inside the activity, on the views under rootView. */
public class BaseController {
    protected final Activity activity;
    protected final View rootView;

    public BaseController(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Searches only under rootView, not the whole window, so controllers of one screen can reuse
     * the same view ids.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    /** Sets the controller up once its views are there; args is what the host hands it. */
    public boolean onInit(Bundle savedInstanceState, Object args) {
        // The base has nothing to set up and always reports true.
        return true;
    }

    public void onPause() {
    }

    /** The user pulled the screen down to refresh it. */
    public void onPullRefresh() {
    }

    /** Lets the controller hear of data changes, under the key of its screen. */
    public void registerListener(Class<?> key, EventBus.Listener listener) {
        // unregisterListener takes only the key, so each registration has to be undone under the
        // same key it was made with.
        EventBus.getInstance().register(key, listener);
    }

    public void unregisterListener(Class<?> key) {
        EventBus.getInstance().unregister(key);
    }
}
