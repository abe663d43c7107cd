/*
 * Opens the current user's profile on click by passing the owner's activity, the user's id and
 * false to the profile launcher. The owner's user must already be set when the click arrives.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  UserInfoClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    UserProfileLauncher.launch(owner.activity, owner.user.getId(), false);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
