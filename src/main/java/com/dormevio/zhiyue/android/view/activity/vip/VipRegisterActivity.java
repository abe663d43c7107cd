package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Registering an account; it answers RESULT_OK once the user is registered and signed in. */
public class VipRegisterActivity extends FrameActivity {
    public static void startForResult(Activity activity, int requestCode) {
        // This screen is only ever started for a result.
        activity.startActivityForResult(new Intent(activity, VipRegisterActivity.class), requestCode);
    }
}
