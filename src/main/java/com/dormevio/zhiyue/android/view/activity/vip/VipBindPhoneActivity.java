package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The screen that binds a phone to the signed-in user; started for a result, it answers RESULT_OK once bound. */
public class VipBindPhoneActivity extends FrameActivity {
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_TYPE = "type";

    /** @param type what the binding is for, such as "bind" */
    public static void start(Activity activity, int requestCode, String phone, String type) {
        // Only this start can bring RESULT_OK back to the caller, under requestCode.
        activity.startActivityForResult(intent(activity, phone, type), requestCode);
    }

    public static void start(Activity activity, String phone, String type) {
        // Started this way, the screen's result goes to no one.
        activity.startActivity(intent(activity, phone, type));
    }

    static Intent intent(Activity activity, String phone, String type) {
        return new Intent(activity, VipBindPhoneActivity.class).putExtra(EXTRA_PHONE, phone).putExtra(EXTRA_TYPE, type);
    }

    PhoneBindingController controller;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_bind_phone);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.bind_phone_title);
        // A blank or absent phone extra leaves the number field empty for the user to fill in.
        controller = new PhoneBindingController(this, getIntent().getStringExtra(EXTRA_PHONE));
    }
}
