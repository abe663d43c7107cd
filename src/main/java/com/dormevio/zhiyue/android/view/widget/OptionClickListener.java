/*
 * Forwards a click on the option view to the presenter's optionListener, if one is set, wrapped in
 * the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OptionClickListener implements View.OnClickListener {
    final InputPresenter presenter;

    OptionClickListener(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no optionListener the click does nothing beyond the trace calls.
        if (presenter.optionListener != null) {
            presenter.optionListener.onOptionClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
