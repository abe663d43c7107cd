/*
 * On click, hides the location tip and records its close time as a millisecond string in user
 * settings. It then opens the system location source settings screen from the owner's activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationSettingsClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  LocationSettingsClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    // Hiding and recording happen before the settings screen starts, so the tip is already gone
    // and marked closed when the widget's activity is covered.
    owner.locationTipView.setVisibility(View.GONE);
    owner.userSettings.setLocationTipClosed(String.valueOf(System.currentTimeMillis()));
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    owner.activity.startActivity(intent);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
