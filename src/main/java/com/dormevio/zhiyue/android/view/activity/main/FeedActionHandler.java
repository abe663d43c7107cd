package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;
import java.util.Map;

/** Carries out an action that a feed item asks for: opening what it links to. */
public interface FeedActionHandler {
    /** What the action is about. */
    class ActionInfo {
    }

    /**
     * Implementations open what link points to; the other arguments come from the item as they
     * stand.
     */
    void onFeedAction(int position, String source, ActionInfo actionInfo, String title, String itemId, String link,
                      int type, boolean flagA, boolean flagB, boolean flagC, List<ClipMeta.Tag> tags, boolean flagD,
                      Map<String, String> extras);
}
