package com.dormevio.zhiyue.android.view.activity.launch;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueHostActivity;

/** Starts another app of the portal in its host activity. */
public class AppLauncher {
    /**
     * Every app of the portal opens in the same host activity, told apart only by appId.
     */
    public static void startApp(Activity activity, String appId) {
        activity.startActivity(new Intent(activity, ZhiyueHostActivity.class).putExtra(ZhiyueHostActivity.EXTRA_APP_ID, appId));
    }
}
