package com.dormevio.zhiyue.android.view.navigation;

import android.content.Intent;
import android.os.Bundle;

/** The content of the home screen, which the screen forwards its lifecycle and results to. */
public interface MenuPage {
    boolean isLoaded();

    boolean onInit(Bundle savedInstanceState, Object args);

    /** The page shows again; fromOnResume when the screen itself resumed. */
    void onResumeFeed(Object args, boolean fromOnResume);

    void onPause();

    void finish();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    /**
     * Forwarded from the screen; requestCode is the one used when the activity was started.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onPullRefresh();
}
