/*
 * Shows short toasts from a text or a string resource, optionally placed by gravity and offsets.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource is resolved through the context, so an unknown id throws before any toast is
     * made.
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * The gravity and offsets replace the toast's default placement.
     */
    public static void show(Context context, String text, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /** Shows the error's message, or a plain failure text when there is none. */
    public static void showError(Context context, Exception e) {
        show(context, e == null || e.getMessage() == null ? "操作失败" : e.getMessage());
    }
}
