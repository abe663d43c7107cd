/*
 * Receives the outcome of the sign-in action for one task and updates the widget. On success it
 * shows a reward dialog with the task's experience and score, lets the owner handle the task's
 * action at position, and, when a user is present, updates the stored score and sign record.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class SignResultCallback implements ActionCallbacks.ActionCallback {
  final SignTaskWidget owner;
  final ScoreTaskMete task;
  final int position;

  SignResultCallback(SignTaskWidget owner, ScoreTaskMete task, int position) {
    this.owner = owner;
    this.task = task;
    this.position = position;
  }

  @Override
  public void onBegin() {

  }

  @Override
  public void handle(Exception e, Object obj, int code) {
    // The object is cast to VoUserSign, so the action must deliver that type or null.
    onSignResult(e, (VoUserSign) obj, code);
  }

  public void onSignResult(Exception exception, VoUserSign result, int code) {
    // The result is dropped while the activity is absent or finishing, so no dialog or toast is
    // attached to it.
    if (owner.activity == null || owner.activity.isFinishing()) {
      return;
    }
    if (exception == null && result != null && result.getCode() == 0) {
      if (task != null) {
        new RewardDialog(owner.activity, null).show("签到成功", "经验+", task.getRewardExp(), "积分+", task.getRewardScore());
      }
      owner.handleAction(task.getAction(), position);
      if(null != owner.user) {
        owner.zhiyueModel.getUserManager().updateUserScore(result.getUserScore());
        owner.user.setUserSign(result);
      }
    } else if (result != null && result.getCode() != 0) {
      ToastUtils.show(owner.activity, result.getMessage());
    } else {
      ToastUtils.show(owner.activity, R.string.profile_signe_failed);
    }
  }

}
