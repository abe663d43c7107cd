/*
 * Opens the wallet screen from the given activity with a plain intent that carries no extras.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The signed-in user's wallet. */
public class MyWalletActivity extends FrameActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }
}
