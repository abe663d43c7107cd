package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

/** The posts of a column (clip), by its id, title and column type. */
public class ClipActivity extends FrameActivity {
    public static void start(Activity activity, String clipId, String title, int columnType) {
        // These keys must match what ClipActivity reads; columnType is put as an int extra.
        activity.startActivity(new Intent(activity, ClipActivity.class)
                .putExtra("clipId", clipId).putExtra("title", title).putExtra("columnType", columnType));
    }
}
