package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The full category picker; the type says what the picked category is for. */
public class ServiceSelectCategoryActivity extends FrameActivity {
    public static final String EXTRA_TYPE = "type";

    /**
     * Puts the type as extra "type" as given. Its values are not checked here.
     */
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, ServiceSelectCategoryActivity.class).putExtra(EXTRA_TYPE, type));
    }
}
