package com.dormevio.zhiyue.android.view.cue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

/** A count badge: shows the count, or hides itself at 0. */
public class CueNumberHelper {
    public static void showCount(Activity activity, Button cue, int count) {
        // Counts above 99 read "99+", e.g. 150; 0 or a negative count hides the badge.
        cue.setText(count > 99 ? "99+" : String.valueOf(count));
        cue.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
