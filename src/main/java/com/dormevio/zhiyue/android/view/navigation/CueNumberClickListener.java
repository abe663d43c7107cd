/*
 * Sends a tap on the message count badge to the controller's message center, between the tracing
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The message count badge: opens the message center. */
@NBSInstrumented
class CueNumberClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    CueNumberClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // MsgClickListener handles the messages button in the same way.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.openMessageCenter();
        NBSEventTraceEngine.onClickEventExit();
    }
}
