package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The score mall, where scores buy things; opened at the page of an id, or at its start. */
public class VipScoreMallActivity extends FrameActivity {
    public static void start(Activity activity) {
        // With no id, the mall opens at its start.
        activity.startActivity(new Intent(activity, VipScoreMallActivity.class));
    }

    public static void start(Activity activity, String title, String id) {
        // The title and id open the mall at that page.
        activity.startActivity(new Intent(activity, VipScoreMallActivity.class)
                .putExtra("title", title).putExtra("id", id));
    }
}
