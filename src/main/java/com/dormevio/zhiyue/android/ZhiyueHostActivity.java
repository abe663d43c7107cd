package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The screen that runs another app of the portal (AppLauncher.startApp): it keeps that app's id
 * and a model of its own, and is the application's host activity until its app ends.
 */
public class ZhiyueHostActivity extends Activity {
    public static final String EXTRA_APP_ID = "appId";

    private ZhiyueApplication application;
    private String appId;
    private ZhiyueModel zhiyueModel;
    private boolean terminated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (ZhiyueApplication) getApplication();
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        // The screen gets its own model that shares the application's api and managers, so its
        // loads stay apart from the application's model.
        zhiyueModel = new ZhiyueModel(application.getApi(), application.getSystemManagers());
        // The most recently created host replaces any earlier one.
        application.setHostActivity(this);
    }

    public String getAppId() {
        return appId;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    /** This host while its app runs; null once the app has ended or the screen is finishing. */
    public ZhiyueHostActivity getCurrentHost() {
        return terminated || isFinishing() ? null : this;
    }

    /** Ends the app that this screen runs: it is no longer the application's host. */
    public void onTerminate() {
        terminated = true;
        // The field is cleared only if this screen is still the host, so a newer host that was set
        // since stays.
        if (application.getHostActivity() == this) {
            application.setHostActivity(null);
        }
    }

    @Override
    protected void onDestroy() {
        // onTerminate may already have run. Running it again changes nothing.
        onTerminate();
        super.onDestroy();
    }
}
