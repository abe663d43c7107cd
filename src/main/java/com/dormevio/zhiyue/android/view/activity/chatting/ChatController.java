package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

/** The home's way to the user's chats, which live in the message center; the codes are the chat screens' requests. */
public class ChatController {
    final Activity activity;
    final int chatRequestCode;
    final int groupRequestCode;
    final int loginRequestCode;

    /**
     * The three request codes are only stored; nothing in this class compares a result against
     * them.
     */
    public ChatController(Activity activity, int chatRequestCode, int groupRequestCode, int loginRequestCode) {
        this.activity = activity;
        this.chatRequestCode = chatRequestCode;
        this.groupRequestCode = groupRequestCode;
        this.loginRequestCode = loginRequestCode;
    }

    /** A chat closed asking for the chat list: opens the message center. */
    public void handleResult(Intent data) {
        // The data is not read: any such result opens the message center, with the home's
        // navigation as its source.
        VipMessageCenterActivity.start(activity, FixNavActivity.NAV_SOURCE);
    }
}
