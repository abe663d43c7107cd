/*
 * Applies a fresh task list to the widget's adapter after a successful reply with code 0. It then
 * searches forward from the task at position, wrapping past the end, for the first non-null task
 * whose button status is 0, and animates the view pager to that task.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskListMain;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;

import java.io.IOException;
import java.util.List;

class ScoreTaskListCallback extends com.okhttplib.a.e {
  final SignTaskWidget owner;
  final int position;

  ScoreTaskListCallback(SignTaskWidget owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    if (response.aml()) {

      ScoreTaskListMain scoreTaskListMain = (ScoreTaskListMain) response.getData();
      if (scoreTaskListMain != null && scoreTaskListMain.getCode() == 0) {

        List<ScoreTaskMete> tasks = scoreTaskListMain.getData();
        // An empty list returns before the adapter is touched, so the tasks already shown stay on
        // screen.
        if (tasks.size() <= 0) {
          return;
        }
        owner.adapter.setTasks(tasks);

        // find next index to view
        final int size = tasks.size();
        int next = -1;
        // Trace with size 5 and position 2: i takes 3 and 4, then 5 wraps to 0, then 1. Reaching 2
        // again ends the search with next at -1, so the pager does not move.
        for (int i = position + 1; i <= size; i++, next = -1) {
          if (i == size) {
            i = 0;
          }

          if (i == position) {
            next = -1;
            break;
          }
          final ScoreTaskMete task = tasks.get(i);
          if (task != null && task.getBtnStatus() == 0) {
            next = i;
            break;
          }
        }

        if (next != -1) {
          owner.viewPager.setCurrentItem(next, true);
        }
      }
    }
  }

  @Override
  public Class parserResultBean() {
    return ScoreTaskListMain.class;
  }
}
