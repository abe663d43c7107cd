package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The list of articles that a user's friends posted on a day. */
public class ArticlePostsListActivity extends FrameActivity {
    /**
     * Extras go under "userId", "date" and "type". The date text is passed on as given.
     */
    public static void start(Activity activity, String userId, String date, String type) {
        activity.startActivity(new Intent(activity, ArticlePostsListActivity.class)
                .putExtra("userId", userId).putExtra("date", date).putExtra("type", type));
    }
}
