/*
 * Screen listing who viewed the signed-in user's profile. start opens it with no extras, so the
 * caller passes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The users who viewed the signed-in user's profile. */
public class ProfileBrowseRecordsListActivity extends FrameActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileBrowseRecordsListActivity.class));
    }
}
