package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the app's statistics events to the backend, one at a time and off the main thread. */
public class ActionDispatcher {
    /**
     * One thread, so events go out one at a time, in the order send was called.
     */
    static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    /** Records one tap on a linked item, in the center where the user is. */
    public static void dispatch(ItemLinkHelper link) {
        DataStatistic statistic = ZhiyueApplication.getInstance().getDataStatistic();
        // The center is read at tap time, on the caller's thread, not when the event is sent.
        send("stat/link", "source", link.source, "clipId", link.clipId, "itemId", link.itemId,
                "position", String.valueOf(link.position), "linkType", link.linkType,
                "center", statistic.getCurrentCenter(), "centerItem", statistic.getCurrentCenterItem());
    }

    /** Records the start of a private chat with a user, and where it was started from. */
    public static void dispatchPrivateChat(String userId, String from) {
        send("stat/privateChat", "userId", userId, "from", from);
    }

    /** Records a tap on an item of the server's feed: which feed, the item's place, type and id. */
    public static void logFeedClick(String feedId, int position, String type, String itemId, String action) {
        send("stat/feedClick", "feedId", feedId, "position", String.valueOf(position), "type", type,
                "itemId", itemId, "action", action);
    }

    /**
     * Returns at once; the post runs later on SENDER and its outcome is not reported.
     */
    public static void send(final String path, final String... params) {
        // params is kept as given, so an array passed in must not be changed afterwards.
        final ZhiyueApi api = ZhiyueApplication.getInstance().getApi();
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    api.post(path, ActionMessage.class, params);
                } catch (Exception e) {
                    // A statistic that can't be sent is dropped.
                    Logger.e("ActionDispatcher", "cannot send " + path, e);
                }
            }
        });
    }
}
