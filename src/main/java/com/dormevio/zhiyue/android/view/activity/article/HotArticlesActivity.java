/*
 * Starts the hot-articles screen, passing the id and the day count as the "id" and "days" extras.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The most read articles of the last days (0: today). */
public class HotArticlesActivity extends FrameActivity {
    public static void start(Activity activity, String id, int days) {
        // The day count travels as an int extra.
        activity.startActivity(new Intent(activity, HotArticlesActivity.class)
                .putExtra("id", id).putExtra("days", days));
    }
}
