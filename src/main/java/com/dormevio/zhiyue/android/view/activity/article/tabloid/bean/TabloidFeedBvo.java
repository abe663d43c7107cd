package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

/** A tabloid (a digest of articles) as a feed item: its title and its lead line. */
public class TabloidFeedBvo {
    /**
     * Nothing in this class sets these fields.
     */
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
