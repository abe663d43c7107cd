package com.dormevio.zhiyue.android.view.activity.controller;

import android.app.Activity;
import android.view.View;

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

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }
}
