/*
 * Reads the screen width from the context's display metrics.
 */
package com.dormevio.zhiyue.android.qncamera.camera.utils;

import android.content.Context;

/** The screen's size. */
public class ScreenUtils {
    /** In pixels. */
    public static int getScreenWidth(Context context) {
        // The value follows the current orientation, so it changes when the device turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
