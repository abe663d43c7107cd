package com.dormevio.zhiyue.android.api.model.meta;

/** Where an item stands in the feed the server made: the feed's id and the item's position. */
public class FeedInfoBvo {
    private String feedId;
    /**
     * The position in the server's feed. This is not the row index held in MixFeedItemBvo.postion.
     */
    private int position;

    public String getFeedId() {
        return feedId;
    }

    public int getPosition() {
        return position;
    }
}
