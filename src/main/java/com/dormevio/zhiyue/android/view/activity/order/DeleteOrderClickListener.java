package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 删除订单监听器
 */
@NBSInstrumented
class DeleteOrderClickListener implements View.OnClickListener {
    final OrderDeleteActivity activity;

    DeleteOrderClickListener(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The order id is read from the "itemId" intent extra, and the second argument is always
        // the string "1".
        activity.deleteOrder(activity.getIntent().getStringExtra("itemId"), "1");
        NBSEventTraceEngine.onClickEventExit();
    }
}
