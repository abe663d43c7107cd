/*
 * Click listener that closes the delete-order activity it was built with. Unlike a successful
 * delete, it calls finish without setting a result first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭当前Activity的监听器
 */
@NBSInstrumented
class FinishActivityClickListener implements View.OnClickListener {
    final OrderDeleteActivity activity;

    FinishActivityClickListener(OrderDeleteActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
