/*
 * Launches the profile screen for the widget's current user when clicked, handing the launcher the
 * owner's activity, the user's id and a false flag. UserInfoClickListener performs the same
 * launch.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  UserProfileClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    // user information
    UserProfileLauncher.launch(owner.activity, owner.user.getId(), false);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
