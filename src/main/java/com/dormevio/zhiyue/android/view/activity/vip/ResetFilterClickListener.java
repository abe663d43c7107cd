/*
 * Clears the message center's type filter by passing ALL_TYPES to filterByType, the same method
 * the per-type listeners call with "3" and "10".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResetFilterClickListener implements View.OnClickListener {
    final VipMessageCenterActivity activity;

    ResetFilterClickListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.filterByType(VipMessageCenterActivity.ALL_TYPES);
        NBSEventTraceEngine.onClickEventExit();
    }
}
