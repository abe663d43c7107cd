/*
 * Hides the save-time view on click after storing the current epoch milliseconds through the user
 * settings' save-time-hidden setter. This value is stored as a long, while the location tip's
 * close time is stored as a string.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveTimeHideClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  SaveTimeHideClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    owner.userSettings.setSaveTimeHidden(System.currentTimeMillis());
    owner.saveTimeView.setVisibility(View.GONE);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
