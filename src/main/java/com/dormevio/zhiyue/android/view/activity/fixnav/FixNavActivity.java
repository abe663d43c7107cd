package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.os.Bundle;

/** The home screen, the app's launcher. */
public class FixNavActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
