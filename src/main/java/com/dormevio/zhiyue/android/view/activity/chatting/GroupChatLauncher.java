/*
 * Starts the chat screen for one group. The id is passed under the key that screen defines, so
 * both sides agree on it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

/** Opens a group's chat. */
public class GroupChatLauncher {
    public static void start(Activity activity, String groupId) {
        activity.startActivity(new Intent(activity, GroupChatActivity.class)
                .putExtra(GroupChatActivity.EXTRA_GROUP_ID, groupId));
    }
}
