/*
 * Opens the post screen for a result, with prefilled text and the clip the post goes to.
 */
package com.dormevio.zhiyue.android.view.activity.helper;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;

/** Opens the post screen; its result comes back with request code 4. */
public class PublishLauncher {
    /**
     * Callers compare against this in onActivityResult to tell the post screen's result apart from
     * others.
     */
    public static final int REQUEST_CODE = 4;

    public static void open(Activity activity, String text, String clipId) {
        activity.startActivityForResult(new Intent(activity, TougaoActivity.class)
                .putExtra(TougaoActivity.EXTRA_TEXT, text).putExtra(TougaoActivity.EXTRA_CLIP_ID, clipId), REQUEST_CODE);
    }
}
