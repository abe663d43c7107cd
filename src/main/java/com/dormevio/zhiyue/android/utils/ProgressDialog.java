package com.dormevio.zhiyue.android.utils;

import android.app.Dialog;
import android.content.Context;

/** A dialog that shows while work is going on; its content is set by the caller. */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context, int theme) {
        // theme is a style resource id; 0 takes the context's default dialog theme.
        super(context, theme);
    }
}
