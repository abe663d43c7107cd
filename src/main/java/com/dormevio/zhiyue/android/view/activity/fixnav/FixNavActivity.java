package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;

/** The home screen, the app's launcher. */
public class FixNavActivity extends Activity {
    private GuideDialog guideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** The first-run guide, where a region can be picked; null while none is shown. */
    public GuideDialog getGuideDialog() {
        return guideDialog;
    }
}
