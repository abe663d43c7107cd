/*
 * Click handler for one payment channel row. It tells the owning PaymentChannelList to select this
 * row's channel id, which checks this row and unchecks every other row.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChannelClickListener implements View.OnClickListener {
	final PaymentChannelList channelList;
	final AppPayItem item;

	ChannelClickListener(PaymentChannelList channelList, AppPayItem item) {
		this.channelList = channelList;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		channelList.selectChannel(item.getId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
