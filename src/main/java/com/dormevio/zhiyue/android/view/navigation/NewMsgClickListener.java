/*
 * Reloads the feed with true passed when the new-content note is tapped, between the tracing
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The new-content note: the feed reloads (which hides the note). */
@NBSInstrumented
class NewMsgClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    NewMsgClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // DataChangedRunnable is what shows the note that this tap answers.
        controller.reload(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
