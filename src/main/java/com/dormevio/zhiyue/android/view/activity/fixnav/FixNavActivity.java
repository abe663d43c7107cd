package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.commen.LinkRouter;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;

/**
 * The home screen, the app's launcher. Its content is the menu-with-feed controller, which it
 * hands its lifecycle and its results.
 */
public class FixNavActivity extends ZhiyueActivity implements MainActivityHost {
    /** The source that screens opened from the home screen's navigation are given. */
    public static final String NAV_SOURCE = "fixNav";

    private GuideDialog guideDialog;
    DistrictMenuWithFeedController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById, or the controller's root would be null.
        setContentView(R.layout.activity_fix_nav);
        controller = new DistrictMenuWithFeedController(this, findViewById(R.id.fix_nav_root));
        // The activity passes itself as args, since it is the MainActivityHost the controller
        // works for.
        controller.onInit(savedInstanceState, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the home, not only on the first start.
        controller.onResumeFeed(null, true);
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity does, and in onDestroy it is torn down first
        // in the same way.
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller adds its state after the activity's own state is in outState.
        controller.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
        // The controller sees the result first, then LinkRouter gets the request and result codes.
        LinkRouter.handleActivityResult(this, requestCode, resultCode);
    }

    @Override
    public void finish() {
        // finish can come before onCreate has set the controller, so a null controller is skipped.
        if (controller != null) {
            controller.finish();
        }
        super.finish();
    }

    /** The home's clip, where its posts go. */
    @Override
    public String getClipId() {
        // A string resource, so the home's clip is fixed by the build.
        return getString(R.string.home_clip_id);
    }

    /** Whether the home is set up and shows its content. */
    public boolean isReady() {
        // False before onCreate and until the controller reports that it has loaded.
        return controller != null && controller.isLoaded();
    }

    /** The first-run guide, where a region can be picked; null while none is shown. */
    public GuideDialog getGuideDialog() {
        return guideDialog;
    }
}
