package com.dormevio.zhiyue.android.view.navigation.opener;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.main.FeedActionHandler;
import com.dormevio.zhiyue.android.view.navigation.navigator.ActivityNavigator;

/**
 * Opens the app's columns. Shortest form, with what the feed rows call: a column opens its page
 * (its URL) in the in-app browser.
 */
public class ClipOpener {
    /** What carries out the feed's actions for the screen. */
    FeedActionHandler feedActionHandler;
    /** The options the screen opens its columns with. */
    int[] options;
    /** The column the screen shows, where its posts go. */
    String clipId;

    public ClipOpener(Activity activity, FeedActionHandler feedActionHandler, int... options) {
        this(activity, new ActivityNavigator(activity));
        this.feedActionHandler = feedActionHandler;
        this.options = options;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getClipId() {
        return clipId;
    }

    /** The item type that opens an article as it is, without loading it first. */
    public static final int TYPE_OPEN_DIRECT = 1;

    final Activity activity;
    final ActivityNavigator navigator;

    public ClipOpener(Activity activity, ActivityNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    public void openClip(ClipMeta clip, boolean animate) {
        activity.startActivity(new Intent(activity, InternalBrowser.class).putExtra("url", clip.getUrl()));
    }
}
