package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;

/**
 * 触碰监听器
 */
class ActivityTouchListener implements View.OnTouchListener {
    final OrderDetailEditActivity activity;

    ActivityTouchListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN hides the soft keyboard, and returning false lets the touch
        // keep going to the view.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            ActivityUtils.hideSoftInput(view, activity.getApplicationContext(), true);
        return false;
    }
}
