package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;

/** The counts shown as badges on the app's entries (the draft box's: drafts that failed to upload). */
public class BadgeController {
    public enum BadgeType {
        draft
    }

    static final String PREFS = "badges";

    public static void updateBadge(Context context, int count, BadgeType type) {
        // Keyed by the enum's name, so renaming a constant loses its stored count; apply writes in
        // the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(type.name(), count).apply();
    }
}
