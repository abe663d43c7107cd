package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a task's page in the in-app browser, with the reward's icon that leads to the reward's
 * page.
 */
public class SimpleBorwser {
    public static void start(Activity activity, String title, String url, int rewardIcon, String rewardUrl) {
        // rewardIcon goes as an int extra, the rest as strings; nulls are put as given.
        activity.startActivity(new Intent(activity, InternalBrowser.class).putExtra("title", title)
                .putExtra("url", url).putExtra("rewardIcon", rewardIcon).putExtra("rewardUrl", rewardUrl));
    }
}
