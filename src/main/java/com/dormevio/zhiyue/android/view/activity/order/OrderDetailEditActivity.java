/*
 * Edits a shop's opening hours and images. An all-day box and two time rows set the hours. Each
 * row opens a time picker given its current text and writes the picked time back into that same
 * row. The add-image button starts an image picker, whose results arrive through onActivityResult.
 * When no user is signed in, or the user's phone is blank, a bind-phone confirm dialog opens as
 * soon as the screen is built.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePickerHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The shop's details: its opening hours (all day, or a begin and an end time picked in a dialog)
 * and its images. A user without a phone is first asked to bind one.
 */
public class OrderDetailEditActivity extends FrameActivity {
    /**
     * The all-day switch; its clicks go to ShopHoursAllDayClickListener.
     */
    CompoundButton allDayCheck;
    TextView shopHourBeginText;
    TextView shopHourEndText;
    /**
     * Created in onActivityCreate. onActivityResult forwards to it without a null check, so it
     * must exist before any result arrives.
     */
    ImagePickerHelper imagePicker;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail_edit);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_detail_edit_title);
        findViewById(R.id.lay_order_detail_edit).setOnTouchListener(new ActivityTouchListener(this));
        allDayCheck = (CompoundButton) findViewById(R.id.check_all_day);
        allDayCheck.setOnClickListener(new ShopHoursAllDayClickListener(this));
        shopHourBeginText = (TextView) findViewById(R.id.text_shop_hour_begin);
        shopHourEndText = (TextView) findViewById(R.id.text_shop_hour_end);
        // Both rows use the same listener class, each bound to its own text view, so a pick only
        // ever changes the row that was tapped.
        findViewById(R.id.lay_shop_hour_begin).setOnClickListener(new ShopHourClickListener(shopHourBeginText));
        findViewById(R.id.lay_shop_hour_end).setOnClickListener(new ShopHourClickListener(shopHourEndText));
        imagePicker = new ImagePickerHelper(this, 9, new ImageCountHintListener(this));
        findViewById(R.id.btn_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePicker.pick();
            }
        });
        User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
        // A missing user and a user with a blank phone both open the bind-phone dialog.
        if (user == null || StringUtils.isBlank(user.getPhone())) {
            ConfirmDialog.show(this, getLayoutInflater(), getString(R.string.bind_phone_title),
                    getString(R.string.bind_phone_message), getString(R.string.bind_phone_ok), true, new BindPhoneClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's own request results only reach it through this forward.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /** Picks an opening or closing time, starting from the one shown, and shows the choice. */
    final class ShopHourClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSelectedListener {
        final TextView timeText;

        ShopHourClickListener(TextView timeText) {
            this.timeText = timeText;
        }

        @Override
        public void onClick(View v) {
            // The row's current text is handed to the dialog as its starting time.
            TimePickerDialog.showTimePickerDialog(getActivity(), getLayoutInflater(), timeText.getText().toString(), this);
        }

        @Override
        public void onTimeSelected(String selectedTime) {
            // The picked time replaces the row's text as given, with no check against the other
            // row.
            timeText.setText(selectedTime);
        }
    }
}
