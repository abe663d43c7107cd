package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/** The base of the app's screens. */
public class ZhiyueActivity extends FragmentActivity {
    private static final long CLICK_INTERVAL_MILLIS = 500;

    private long lastClickTime;

    public Activity getActivity() {
        return this;
    }

    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    public void showToastRes(int resId) {
        ToastUtils.show(this, resId);
    }

    /** False for a click that comes within half a second of the last allowed one. */
    public boolean isClickAllowed() {
        // elapsedRealtime does not jump when the wall clock is set, so the gap stays right.
        long now = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first click passes. A refused click does not move the
        // window: clicks at 1000, 1300 and 1600 ms give yes, no, yes.
        if (now - lastClickTime < CLICK_INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
