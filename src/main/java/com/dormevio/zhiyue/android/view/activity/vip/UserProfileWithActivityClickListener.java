/*
 * Opens the profile of the message's user from an article row, using an activity handed in at
 * construction instead of the adapter's.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ArticleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileWithActivityClickListener implements View.OnClickListener {
    final ArticleViewHolder holder;
    final Message message;
    /**
     * Context the profile is launched from; it is fixed when the listener is built.
     */
    final Activity activity;


    UserProfileWithActivityClickListener(ArticleViewHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The message must carry a user; its id is read only when the tap arrives, and false goes
        // to the launcher unchanged.
        String userId = message.getUser().getUserId();
        UserProfileLauncher.launch(this.activity, userId, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
