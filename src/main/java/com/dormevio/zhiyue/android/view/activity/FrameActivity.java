package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.View;

/**
 * A screen in the app's frame: a header (layout/header) with a back button and a title, over the
 * screen's content, which the subclass sets up in onActivityCreate.
 */
public class FrameActivity extends ZhiyueActivity {
    private boolean swipeBackEnabled = true;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    /** The header's back button (android:onClick in layout/header). */
    public void btnActionHeaderLeft(View target) {
        finish();
    }

    /** Whether a swipe from the left edge closes the screen. */
    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }
}
