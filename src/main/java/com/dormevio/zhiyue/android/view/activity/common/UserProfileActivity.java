package com.dormevio.zhiyue.android.view.activity.common;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A user's profile page, opened by UserProfileLauncher with the user's id. */
public class UserProfileActivity extends FrameActivity {
    public static final String EXTRA_USER_ID = "userId";
    /**
     * UserProfileLauncher.open puts these two so they show before the profile loads; launch leaves
     * them out.
     */
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_FROM_CHAT = "fromChat";
}
