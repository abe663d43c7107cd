/*
 * Reloads the sign-task widget on click by calling the owner's refresh between the click-trace
 * calls. RetryClickListener does the same, so both buttons share one reload path.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  RefreshClickListener(SignTaskWidget owner) {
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
