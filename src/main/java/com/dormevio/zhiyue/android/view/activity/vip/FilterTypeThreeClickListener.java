/*
 * Filters the message center's list to type "3" through the activity's filterByType, between the
 * click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterTypeThreeClickListener implements View.OnClickListener {
    final VipMessageCenterActivity activity;

    FilterTypeThreeClickListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The type is passed as a string. The sibling listeners pass "10" and ALL_TYPES to the
        // same method.
        activity.filterByType("3");
        NBSEventTraceEngine.onClickEventExit();
    }
}
