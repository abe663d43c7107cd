/*
 * Claims a task's reward. The reward button is made unclickable, a success dialog shows experience
 * and score when either is non-empty, and the owner then handles the task's action at position.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TaskRewardClickListener implements View.OnClickListener {
  final ScoreTaskMete task;
  final int position;
  final SignTaskWidget.TaskItemBinder holder;

  TaskRewardClickListener(SignTaskWidget.TaskItemBinder holder, ScoreTaskMete task, int position) {
    this.holder = holder;
    this.task = task;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine
        .onClickEventEnter(view,this);
    // Disabling clicks first stops another tap on this button from claiming again while the dialog
    // and action run; nothing here re-enables it.
    holder.rewardButton.setClickable(false);
    // With experience "10" and an empty score the dialog still appears. It is skipped only when
    // both are empty, and the action below runs either way.
    if (!TextUtils.isEmpty(task.getRewardExp()) || !TextUtils.isEmpty(task.getRewardScore())) {
      new RewardDialog(holder.owner.activity, null).show("领取成功",
          "经验+", task.getRewardExp(), "积分+", task.getRewardScore());
    }
    holder.owner.handleAction(task.getAction(), position);
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
