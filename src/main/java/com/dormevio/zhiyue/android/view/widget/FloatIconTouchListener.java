/*
 * Turns a short press on the floating icon into navigation. Each down records the time; an up
 * within 200 ms with a non-empty type and id dispatches a float-icon action, then routes a link
 * built from that type and id through the view's activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.commen.LinkRouter;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;

class FloatIconTouchListener implements View.OnTouchListener {
  /**
   * Millisecond timestamp of the most recent ACTION_DOWN; it is zero until the first press.
   */
  private long downTime;

  final FloatFixView view;
  final String type;
  final String id;

  FloatIconTouchListener(FloatFixView view, String type, String id) {
    this.view = view;
    this.type = type;
    this.id = id;
    this.downTime = 0;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downTime = System.currentTimeMillis();
        break;

      case MotionEvent.ACTION_UP:
        // Example: a down at 1000 ms and an up at 1150 ms gives 150, under 200, so it counts as a
        // tap; an up at 1250 ms does not.
        if (System.currentTimeMillis() - downTime < 200) {
          if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
            ActionDispatcher.dispatch(
                ItemLinkHelper.build(ItemLinkHelper.FloatIconType.FLOAT_FIX_ICON, id, ItemLinkHelper.ItemLinkType.UNKNOW));
            LinkRouter.handleLinkDefault((Activity) view.getContext(), new LinkBvo(type, id));
          }
        }
        break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still receives
    // it.
    return false;
  }
}
