/*
 * Confirm button of the time picker dialog. It reads the picker's hour and minute and pads each to
 * two digits. It formats them with dialog_time_picker_format, hands the text to the caller's
 * listener and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确认监听器
 */
@NBSInstrumented
final class TimePickerConfirmListener implements View.OnClickListener {
    final View rootView;
    final Context context;
    final TimePickerDialog.OnTimeSelectedListener callback;
    final Dialog dialog;

    TimePickerConfirmListener(View rootView, Context context, TimePickerDialog.OnTimeSelectedListener callback, Dialog dialog) {
        this.rootView = rootView;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Integer selHour = ((TimePicker) rootView.findViewById(R.id.time_picker)).getCurrentHour();
        Integer selMinute = ((TimePicker) rootView.findViewById(R.id.time_picker)).getCurrentMinute();

        // A single-digit value gets a leading zero, so hour 9 and minute 5 become "09" and "05".
        // Values of 10 and above stay as they are.
        String hour = selHour.toString();
        if (hour.length() == 1)
            hour = "0" + hour;

        String minute = selMinute.toString();
        if (minute.length() == 1)
            minute = "0" + minute;
        String shopHour = String.format(context.getString(R.string.dialog_time_picker_format), hour, minute);

        // The listener is called before dismiss, so it receives the time while the dialog is still
        // showing.
        callback.onTimeSelected(shopHour);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
