package com.dormevio.zhiyue.android.utils;

import android.content.Context;

public class ColorUtils {
    /** The colour resource to use for the given one; the app has one theme, so it is the same. */
    public static int getColorRes(Context context, int colorRes) {
        // The context is not used; the resource id comes back unchanged.
        return colorRes;
    }
}
