/*
 * Opens the profile page of a message's user from a header row, unless that user is marked
 * anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenAuthorProfileClickListener implements View.OnClickListener {
    final MessageListAdapter.HeaderHolder holder;
    final Message message;

    OpenAuthorProfileClickListener(MessageListAdapter.HeaderHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An anonymous flag of exactly 1 makes the tap do nothing. Both branches still call the
        // click-trace exit, so enter and exit stay paired.
        if (message.getUser().getAnonymous() == 1) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // The adapter's activity, reached through the holder, is the context for the launch.
            UserProfileLauncher.launch(holder.adapter.activity,
                    message.getUser().getUserId(), false);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
