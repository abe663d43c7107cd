/*
 * Handles a feed action by opening its link in the browser through BrowserLauncher, with the given
 * title as the page's title; the held activity launches it, and every other argument is ignored.
 */
package com.dormevio.zhiyue.android.view.navigation.navigator;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.main.FeedActionHandler;

import java.util.List;
import java.util.Map;

/** Moves between the app's screens from an activity. It holds the activity. */
public class ActivityNavigator implements FeedActionHandler {
    final Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    /** Opens the action's link, titled by the action's title. */
    @Override
    public void onFeedAction(int position, String source, ActionInfo actionInfo, String title, String itemId, String link,
                             int type, boolean flagA, boolean flagB, boolean flagC, List<ClipMeta.Tag> tags,
                             boolean flagD, Map<String, String> extras) {
        // A link that StringUtils counts as blank opens nothing and the call just returns.
        if (StringUtils.isNotBlank(link)) {
            BrowserLauncher.openUrl(activity, link, title);
        }
    }
}
