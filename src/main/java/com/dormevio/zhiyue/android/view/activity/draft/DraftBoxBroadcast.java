package com.dormevio.zhiyue.android.view.activity.draft;

import android.content.Intent;

/** Tells the draft box that its drafts changed. */
public class DraftBoxBroadcast {
    public static final String ACTION_REFRESH = "com.dormevio.zhiyue.android.DRAFT_BOX_REFRESH";

    /**
     * Carries no extras; the action alone tells the draft box to refresh.
     */
    public static Intent createRefreshIntent() {
        return new Intent(ACTION_REFRESH);
    }
}
