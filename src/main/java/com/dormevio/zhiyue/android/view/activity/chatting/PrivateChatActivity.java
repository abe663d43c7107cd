package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The private chat with one user, opened by PrivateChatHelper. */
public class PrivateChatActivity extends FrameActivity {
    /**
     * The keys that PrivateChatHelper fills; the chat reads both under these names.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_USER_ID = "userId";
}
