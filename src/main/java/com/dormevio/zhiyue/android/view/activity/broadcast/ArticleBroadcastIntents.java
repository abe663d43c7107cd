package com.dormevio.zhiyue.android.view.activity.broadcast;

import android.content.Intent;

/** The broadcast of an article post's progress: result 1 started, 2 posted (with the article's id), 3 failed. */
public class ArticleBroadcastIntents {
    public static final String ACTION_RESULT = "com.dormevio.zhiyue.android.ARTICLE_POST_RESULT";

    /**
     * Receivers tell posts apart by "clipId"; result is 1, 2 or 3, as listed above.
     */
    public static Intent buildResultIntent(String clipId, int result) {
        return new Intent(ACTION_RESULT).putExtra("clipId", clipId).putExtra("result", result);
    }

    /**
     * Adds the article's id to the clip and result; the class comment pairs it with result 2.
     */
    public static Intent buildResultIntentWithMessage(String clipId, int result, String articleId) {
        return buildResultIntent(clipId, result).putExtra("articleId", articleId);
    }
}
