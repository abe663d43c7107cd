/*
 * Sends a click on its view to the presenter's onButtonClick, the same handler SendClickListener
 * calls, between the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final InputPresenter presenter;

    CancelClickListener(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        presenter.onButtonClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
