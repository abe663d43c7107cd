package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;

/** The draft (JSON) that the post screen was opened with, under "article_draft"; null for a new post. */
class IntentDraftReader {
    static final String EXTRA_DRAFT = "article_draft";

    static String getDraftString(Intent intent) {
        // A null intent and a missing extra both give null, which means a new post.
        return intent == null ? null : intent.getStringExtra(EXTRA_DRAFT);
    }
}
