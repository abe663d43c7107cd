/*
 * Starts the private chat with one user. The user's name and id are passed under the keys
 * PrivateChatActivity defines, so sender and screen share one key set.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

/** Opens the private chat with a user. */
public class PrivateChatHelper {
    public static void startPrivateChatting(Activity activity, String name, String userId) {
        activity.startActivity(new Intent(activity, PrivateChatActivity.class)
                .putExtra(PrivateChatActivity.EXTRA_NAME, name)
                .putExtra(PrivateChatActivity.EXTRA_USER_ID, userId));
    }
}
