/*
 * Opens a task's destination on click, but only for a non-null task and a non-anonymous user;
 * other clicks do nothing. The task's link is routed when present. Otherwise a browser screen
 * opens the task URL with an empty title, the task drawable and the reward URL.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.commen.LinkRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TaskLinkClickListener implements View.OnClickListener {
  final SignTaskWidget.TaskItemBinder holder;
  final ScoreTaskMete task;

  TaskLinkClickListener(SignTaskWidget.TaskItemBinder holder, ScoreTaskMete task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine
        .onClickEventEnter(view,this);
    // The user is checked for null before isAnonymous here, so a missing user leads to no action.
    if (task != null && holder.owner.user != null && !holder.owner.user.isAnonymous()) {
      LinkBvo link = task.getLink();

      if (null != link) {
        LinkRouter.handleLinkDefault(holder.owner.activity, link);
      } else {
        SimpleBorwser.start(holder.owner.activity, "", task.getUrl(), R.drawable.iv_task_value,
            task.getRewardUrl());
      }
    }
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
