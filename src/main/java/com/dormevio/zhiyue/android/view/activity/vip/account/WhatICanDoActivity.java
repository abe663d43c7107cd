/*
 * Opens the screen from the given activity, passing the int type and the skill description as the
 * extras "type" and "skillDesc".
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** What the user says they can help with. */
public class WhatICanDoActivity extends FrameActivity {
    public static void start(Activity activity, int type, String skillDesc) {
        activity.startActivity(new Intent(activity, WhatICanDoActivity.class)
                .putExtra("type", type).putExtra("skillDesc", skillDesc));
    }
}
