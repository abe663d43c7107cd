/*
 * Opens the receive details of a red packet from a message row, after setting the statistics
 * center and dispatching a link for the message's item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.RedPacketViewHolder;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.FloatIconType;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.ItemLinkType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {
    /**
     * Reached at click time for the adapter's activity.
     */
    final RedPacketViewHolder holder;
    final Message message;


    RedPacketClickListener(RedPacketViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);

        // The link uses the message's item id with type UNKNOW, while the screen below is opened
        // by the red packet's own id, so two separate ids are read.
        ActionDispatcher.dispatch(ItemLinkHelper.build(FloatIconType.MESSAGE_NOTICE, this.message.getItemId(), ItemLinkType.UNKNOW));
        // getRedPacket() must be non-null; the screen starts from the adapter's activity.
        RedPacketReceiveDetailActivity.start(this.holder.adapter.activity, this.message.getRedPacket().getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
