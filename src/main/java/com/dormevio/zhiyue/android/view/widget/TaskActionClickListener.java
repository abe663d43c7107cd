/*
 * Starts a task from its button. The clicked position is recorded on the widget; then an anonymous
 * user is sent to the login screen under REQUEST_LOGIN_FOR_TASK, while a signed-in user has the
 * owner perform the task at once.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TaskActionClickListener implements View.OnClickListener {
  final SignTaskWidget.TaskItemBinder holder;
  final int position;
  final ScoreTaskMete task;

  TaskActionClickListener(SignTaskWidget.TaskItemBinder holder, int position, ScoreTaskMete task) {
    this.holder = holder;
    this.position = position;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // The position is saved before branching, so the widget holds it in both cases, including the
    // one that only opens login.
    holder.owner.selectedPosition = position;
    if (holder.owner.user.isAnonymous()) {
      VipLoginActivity.startForResult(holder.owner.activity, SignTaskWidget.REQUEST_LOGIN_FOR_TASK);
    } else {
      holder.owner.performTask(task, position);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
