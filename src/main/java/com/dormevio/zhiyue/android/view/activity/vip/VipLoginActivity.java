/*
 * Entry points that open the sign-in screen, either plainly or for a result; the last one also
 * passes whether it came from the guide under EXTRA_FROM_GUIDE.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The sign-in screen. Started for a result, it answers RESULT_OK once the user has signed in. */
public class VipLoginActivity extends FrameActivity {
    public static final String EXTRA_FROM_GUIDE = "fromGuide";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipLoginActivity.class));
    }

    /**
     * Leaves EXTRA_FROM_GUIDE unset, so whoever reads that extra gets its own default.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipLoginActivity.class), requestCode);
    }

    public static void startForResult(Activity activity, boolean fromGuide, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipLoginActivity.class)
                .putExtra(EXTRA_FROM_GUIDE, fromGuide), requestCode);
    }
}
