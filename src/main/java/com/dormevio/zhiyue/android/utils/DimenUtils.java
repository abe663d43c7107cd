/*
 * Converts dp to rounded pixels; 10dp at density 1.5 gives 15px.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

public class DimenUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
