package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.view.Gravity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/** Tells the user that a video could not be transcoded, with the transcoder's error code. */
public class TranscodeErrorHelper {
    public static void showError(Context context, int errorCode) {
        // The message ends with the code in parentheses, for example (-3) for code -3.
        ToastUtils.show(context, "视频转码失败（" + errorCode + "）", Gravity.CENTER, 0, 0);
    }
}
