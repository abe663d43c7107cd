/*
 * The chat screen of one group, which receives the group's id as an extra.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** A group's chat. */
public class GroupChatActivity extends FrameActivity {
    /**
     * The key GroupChatLauncher uses to pass the group id.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
}
