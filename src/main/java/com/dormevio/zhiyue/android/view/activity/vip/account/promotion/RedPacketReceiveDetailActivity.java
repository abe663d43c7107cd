/*
 * Opens the receive-detail screen for one red packet, passing its id in the "redPacketId" extra; a
 * null id is passed as it is.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Who received a red packet, and how much. */
public class RedPacketReceiveDetailActivity extends FrameActivity {
    public static void start(Activity activity, String redPacketId) {
        activity.startActivity(new Intent(activity, RedPacketReceiveDetailActivity.class)
                .putExtra("redPacketId", redPacketId));
    }
}
