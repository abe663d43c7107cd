package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Binding another phone number in place of the bound one. */
public class VipChangeBindPhoneActivity extends FrameActivity {
    public static void start(Activity activity, String phone) {
        // "phone" is the same key as VipBindPhoneActivity.EXTRA_PHONE.
        activity.startActivity(new Intent(activity, VipChangeBindPhoneActivity.class).putExtra("phone", phone));
    }
}
