/*
 * Opens the system location source settings from the owner's activity on click. Unlike
 * LocationSettingsClickListener, it leaves the location tip showing and records no close time.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenLocationSettingsClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  OpenLocationSettingsClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    owner.activity.startActivity(intent);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
