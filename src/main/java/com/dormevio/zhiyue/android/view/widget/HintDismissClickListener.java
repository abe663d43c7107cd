/*
 * Dismisses the location tip when clicked. It hides the owner's tip view and stores the click
 * time, in milliseconds written out as a string, through the user settings' tip-closed setter.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HintDismissClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  HintDismissClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    owner.locationTipView.setVisibility(View.GONE);
    owner.userSettings.setLocationTipClosed(String.valueOf(System.currentTimeMillis()));
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
