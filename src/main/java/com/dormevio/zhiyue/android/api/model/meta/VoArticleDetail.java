package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** An article as a feed row shows it. itemId is the article's own id; id is its entry's. */
public class VoArticleDetail {
    private String id;
    private String itemId;
    private String clipId;
    private int shareExtScore;
    /**
     * This is the text shown with the share flag. It is read together with getShareExtScore.
     */
    private String shareExtScoreText;
    private String title;
    private String summary;
    private int pin;
    private List<VideoBvo> videos;
    /**
     * imageId is one picture and imageIds a list. Either may be null or empty, and nothing here
     * keeps them consistent.
     */
    private String imageId;
    private List<String> imageIds;
    private LinkBvo itemLink;
    private UserInfo creator;
    /**
     * Both times are in seconds. Multiply by 1000 for java.util.Date's milliseconds, so 1700000000
     * becomes 1700000000000.
     */
    private long updateTime;
    private long articleTime;
    private ArticleStatBvo stat;
    private boolean agreed;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getClipId() {
        return clipId;
    }

    /** 1 when sharing the article earns a reward; the row then shows the share flag. */
    public int getShareExtScore() {
        return shareExtScore;
    }

    public String getShareExtScoreText() {
        return shareExtScoreText;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /** Above 0 when the article is pinned on top. */
    public int getPin() {
        return pin;
    }

    public List<VideoBvo> getVideos() {
        return videos;
    }

    public String getImageId() {
        return imageId;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    /** The link the article stands for, with its image; null for a plain article. */
    public LinkBvo getItemLink() {
        return itemLink;
    }

    public UserInfo getCreator() {
        return creator;
    }

    /** In seconds. */
    public long getUpdateTime() {
        return updateTime;
    }

    /** In seconds. */
    public long getArticleTime() {
        return articleTime;
    }

    public ArticleStatBvo getStat() {
        return stat;
    }

    /** Whether the user has liked the article. */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
