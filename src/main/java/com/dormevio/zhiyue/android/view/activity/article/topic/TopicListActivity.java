/*
 * Starts a topic's article list, carrying the subject id, clip id, origin label and list position
 * as extras under the public keys declared here.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The articles of a topic (subject). */
public class TopicListActivity extends FrameActivity {
    public static final String EXTRA_SUBJECT_ID = "subjectId";
    public static final String EXTRA_CLIP_ID = "clipId";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_POSITION = "position";

    public static void start(Activity activity, String subjectId, String clipId, String from, int position) {
        // ArticleLinkHandler calls this with "other" as the origin and 0 as the position.
        activity.startActivity(new Intent(activity, TopicListActivity.class)
                .putExtra(EXTRA_SUBJECT_ID, subjectId).putExtra(EXTRA_CLIP_ID, clipId)
                .putExtra(EXTRA_FROM, from).putExtra(EXTRA_POSITION, position));
    }
}
