/*
 * Opens the VIP login screen for a result when clicked, passing false and the widget's
 * REQUEST_LOGIN code. That code lets the owner activity tell this login reply apart from the
 * REQUEST_LOGIN_FOR_TASK one that the task button uses.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {
  final SignTaskWidget owner;

  LoginClickListener(SignTaskWidget owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    VipLoginActivity.startForResult(owner.activity, false, SignTaskWidget.REQUEST_LOGIN);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
