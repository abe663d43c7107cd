package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;

/** The home screen, the app's launcher. */
public class FixNavActivity extends Activity {
    /** The source that screens opened from the home screen's navigation are given. */
    public static final String NAV_SOURCE = "fixNav";

    private GuideDialog guideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** The first-run guide, where a region can be picked; null while none is shown. */
    public GuideDialog getGuideDialog() {
        return guideDialog;
    }

    /** Whether the home has its data, so that a pushed link may be shown over it. */
    public boolean isReady() {
        return ((ZhiyueApplication) getApplication()).isDataReady();
    }
}
