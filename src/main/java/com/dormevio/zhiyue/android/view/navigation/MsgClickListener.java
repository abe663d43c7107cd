/*
 * Sends a tap on the messages button to the controller's message center, between the tracing
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The messages button: opens the message center. */
@NBSInstrumented
class MsgClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    MsgClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // CueNumberClickListener handles the count badge in the same way.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.openMessageCenter();
        NBSEventTraceEngine.onClickEventExit();
    }
}
