package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The signed-in user's account details, opened at the one of that type ("nick", "avatar", "birth"). */
public class VipInfoActivityV2 extends FrameActivity {
    public static void start(Activity activity, String type) {
        // The type picks which detail the screen opens at. No result comes back.
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class).putExtra("type", type));
    }
}
