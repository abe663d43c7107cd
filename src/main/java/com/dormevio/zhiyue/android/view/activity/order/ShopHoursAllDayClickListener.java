/*
 * Responds to a click on the all-day option of the order edit page. It reads the checkbox state
 * after the click and sets the begin and end shop-hour texts. It also sets whether the two hour
 * rows can still be tapped.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 全天监听
 */
@NBSInstrumented
class ShopHoursAllDayClickListener implements View.OnClickListener {
    final OrderDetailEditActivity activity;

    ShopHoursAllDayClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 勾选全天时填入全天时段并禁止选择时间，否则恢复默认时段
        if (activity.allDayCheck.isChecked()) {
            activity.shopHourBeginText.setText(activity.getString(R.string.shop_hours_all_day_begin));
            activity.shopHourEndText.setText(activity.getString(R.string.shop_hours_all_day_end));
            // Making both hour rows non-clickable stops them from taking clicks while the all-day
            // range is shown.
            activity.findViewById(R.id.lay_shop_hour_begin).setClickable(false);
            activity.findViewById(R.id.lay_shop_hour_end).setClickable(false);
        } else {
            // Unchecking puts in the default range, not the hours that were shown before all-day
            // was checked.
            activity.shopHourBeginText.setText(activity.getString(R.string.shop_hours_default_begin));
            activity.shopHourEndText.setText(activity.getString(R.string.shop_hours_default_end));
            activity.findViewById(R.id.lay_shop_hour_begin).setClickable(true);
            activity.findViewById(R.id.lay_shop_hour_end).setClickable(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
