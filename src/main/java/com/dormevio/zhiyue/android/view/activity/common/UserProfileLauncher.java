package com.dormevio.zhiyue.android.view.activity.common;

import android.app.Activity;
import android.content.Intent;

/** Opens a user's profile page. */
public class UserProfileLauncher {
    /**
     * Without an avatar and a name, the profile can show them only once it has loaded.
     */
    public static void launch(Activity activity, String userId, boolean fromChat) {
        activity.startActivity(intent(activity, userId, fromChat));
    }

    /** Opens the profile with the avatar and name already known, so they show before it loads. */
    public static void open(Activity activity, String userId, String avatar, String name, boolean fromChat) {
        activity.startActivity(intent(activity, userId, fromChat)
                .putExtra(UserProfileActivity.EXTRA_AVATAR, avatar)
                .putExtra(UserProfileActivity.EXTRA_NAME, name));
    }

    /**
     * The shared base of both entry points: every profile intent carries the user's id and
     * fromChat, whatever else is added.
     */
    static Intent intent(Activity activity, String userId, boolean fromChat) {
        return new Intent(activity, UserProfileActivity.class)
                .putExtra(UserProfileActivity.EXTRA_USER_ID, userId)
                .putExtra(UserProfileActivity.EXTRA_FROM_CHAT, fromChat);
    }
}
