/*
 * Sends a click on its view to the presenter's onButtonClick, the same handler CancelClickListener
 * calls, between the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendClickListener implements View.OnClickListener {
    final InputPresenter presenter;

    SendClickListener(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        presenter.onButtonClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
