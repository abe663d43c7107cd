/*
 * Screen listing one topic column's topics. The static start opens it and passes the column's clip
 * id, title and sort order as extras.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The topics of a topic column, in the column's order. */
public class TopicMainActivity extends FrameActivity {
    /**
     * The sort value goes in as an int extra, so the screen must read it back as an int.
     */
    public static void start(Activity activity, String clipId, String title, int sort) {
        activity.startActivity(new Intent(activity, TopicMainActivity.class)
                .putExtra("clipId", clipId).putExtra("title", title).putExtra("sort", sort));
    }
}
