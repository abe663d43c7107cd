package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Binding a phone to the user (shortest form: the start that the order screens call). */
public class VipBindPhoneActivity extends FrameActivity {
    public static void start(Activity activity, int requestCode, String phone, String action) {
        activity.startActivityForResult(new Intent(activity, VipBindPhoneActivity.class)
                .putExtra("phone", phone).putExtra("action", action), requestCode);
    }
}
