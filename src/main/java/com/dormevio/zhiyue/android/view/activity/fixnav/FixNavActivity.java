package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.os.Bundle;

/** The home screen, the app's launcher. */
public class FixNavActivity extends Activity {
    /** The source that screens opened from the home screen's navigation are given. */
    public static final String NAV_SOURCE = "fixNav";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
