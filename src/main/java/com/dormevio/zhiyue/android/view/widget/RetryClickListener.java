/*
 * Retry button handler that asks the owning widget to refresh, wrapping the call in the
 * instrumentation engine's click enter and exit traces, exactly as the refresh button does.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  RetryClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    owner.refresh();
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
