/*
 * The making-friends column screen, opened for one clip.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The making-friends column. */
public class JiaoYouMainActivity extends FrameActivity {
    public static void start(Activity activity, ClipMeta clip) {
        // Only the clip's id and name are passed, as "clipId" and "title". clip must be non-null
        // because both getters are called on it directly.
        activity.startActivity(new Intent(activity, JiaoYouMainActivity.class)
                .putExtra("clipId", clip.getId()).putExtra("title", clip.getName()));
    }
}
