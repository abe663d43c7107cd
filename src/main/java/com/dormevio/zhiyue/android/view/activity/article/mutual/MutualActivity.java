/*
 * Starts the mutual-help column for a clip, passing its id and name as the "clipId" and "title"
 * extras.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The mutual-help column. */
public class MutualActivity extends FrameActivity {
    public static void start(Activity activity, ClipMeta clip) {
        // The clip must be non-null, since its id and name are read here.
        activity.startActivity(new Intent(activity, MutualActivity.class)
                .putExtra("clipId", clip.getId()).putExtra("title", clip.getName()));
    }
}
