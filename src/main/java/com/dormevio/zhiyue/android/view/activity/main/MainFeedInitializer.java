package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatController;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;

/**
 * Starts the home's first loads: the portal's entries and, once the user is known, the feed (before
 * that, the user's load starts the feed when it ends).
 */
public class MainFeedInitializer {
    final MainActivityHost host;
    final Activity activity;
    final FeedActionHandler feedActionHandler;
    final DistrictMenuWithFeedController controller;
    final ChatController chatController;

    public MainFeedInitializer(MainActivityHost host, Activity activity, FeedActionHandler feedActionHandler,
                               DistrictMenuWithFeedController controller, ChatController chatController) {
        this.host = host;
        this.activity = activity;
        this.feedActionHandler = feedActionHandler;
        this.controller = controller;
        this.chatController = chatController;
    }

    public void start() {
        // The portal's entries do not depend on the user, so they always start.
        controller.loadPortalItems();
        // With no user yet, the feed is not started here. The user's load starts it when it ends,
        // so it never starts before the user is known.
        if (ZhiyueApplication.getInstance().getZhiyueModel().getUser() != null) {
            controller.loadFeed(true, "");
        }
    }
}
