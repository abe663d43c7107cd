/*
 * Starts the phone screen, not for a result, passing the mode as the int extra "type" with the
 * values the class comment gives.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Verifying the shop's phone, 1, or changing it, 2. */
public class ShopAccountVerifyPhoneActivity extends FrameActivity {
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, ShopAccountVerifyPhoneActivity.class).putExtra("type", type));
    }
}
