/*
 * Builds and shows a full-screen 24-hour time picker dialog. It seeds the picker from a
 * colon-separated time string and wires OK to report the picked time through
 * OnTimeSelectedListener. The cancel button or a tap on the surrounding area closes it without
 * reporting. The dialog is sized to the display of the calling activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class TimePickerDialog {

    /**
     * Receives the picked time as text that the confirm listener has already padded and formatted.
     */
    public interface OnTimeSelectedListener {
        public void onTimeSelected(String selectedTime);
    }

    /**
     * The time must be non-null, since split on null throws before the try block. The context must
     * be an Activity because of the cast further down.
     */
    public static void showTimePickerDialog(final Context context, LayoutInflater inflater,
                                            String time,
                                            final OnTimeSelectedListener callback) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View rootView = inflater.inflate(R.layout.dialog_time_picker, null);
        ((TimePicker) rootView.findViewById(R.id.time_picker)).setIs24HourView(true);
        // A string such as "9:30" splits into "9" and "30". With no colon, split[1] throws, and
        // non-numeric parts throw NumberFormatException. Both are caught below, so the picker
        // keeps its default time and a toast is shown.
        String[] split = time.split(":");
        try {

            Integer hour = Integer.parseInt(split[0]);
            Integer minute = Integer.parseInt(split[1]);

            ((TimePicker) rootView.findViewById(R.id.time_picker)).setCurrentHour(hour);
            ((TimePicker) rootView.findViewById(R.id.time_picker)).setCurrentMinute(minute);
        } catch (Exception ex) {
            ToastUtils.show(context, R.string.dialog_time_picker_init_fail);
        }
        rootView.findViewById(R.id.ok).setOnClickListener(new TimePickerConfirmListener(rootView, context, callback, dialog));

        rootView.findViewById(R.id.cancel).setOnClickListener(new CancelDialogClickListener(dialog));
        rootView.findViewById(R.id.lay_time_picker).setOnClickListener(new DismissDialogClickListener(dialog));

        Window window = dialog.getWindow();
        // This cast needs the context to be an Activity. Any other context type throws
        // ClassCastException.
        Display defaultDisplay = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        // The minimum size is the whole display so the tap-to-dismiss container covers the screen.
        rootView.findViewById(R.id.lay_time_picker).setMinimumHeight(defaultDisplay
                .getHeight());
        rootView.findViewById(R.id.lay_time_picker).setMinimumWidth(defaultDisplay
                .getWidth());

        dialog.setContentView(rootView);
        // Outside touches do not cancel the dialog. It closes only through the cancel button, the
        // container tap or OK.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = defaultDisplay.getWidth(); // 使用手机屏幕宽度
        window.setAttributes(params);

        // 展示dialog
        dialog.show();
    }
}
