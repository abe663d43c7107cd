/*
 * Starts a private chat from a hot-recommend message in an avatar row. A tap starts a
 * HotRecommendUserLoader for the message's user. PrivateChatUserCallback then opens the chat once
 * the load succeeds, reading this listener's message and activity fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.HotRecommendUserLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateChatClickListener implements View.OnClickListener {
    final MessageListAdapter.AvatarHolder holder;
    final Message message;
    final Activity activity;

    PrivateChatClickListener(MessageListAdapter.AvatarHolder holder, Message message,
            Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only messages with both a user and a hot-recommend payload start a load. Any other
        // message just ends the click trace.
        if ((message.getUser() != null)
                && (message.getHotRecommend() != null)) {
            // The loader is keyed by the message's user id, while the chat later targets the
            // hot-recommend sender id.
            HotRecommendUserLoader privateChatLoader = new HotRecommendUserLoader(
                    ZhiyueApplication.getInstance().getZhiyueModel(),
                    message.getUserId());
            // The callback is attached before execute, so it is in place when the load reports
            // back.
            privateChatLoader.setCallback(new PrivateChatUserCallback(
                    this)).execute(new Void[0]);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
