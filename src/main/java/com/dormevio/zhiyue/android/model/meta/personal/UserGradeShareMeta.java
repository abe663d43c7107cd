package com.dormevio.zhiyue.android.model.meta.personal;

/** What a user shares on reaching a level: the level's name and the page that tells of it. */
public class UserGradeShareMeta {
    /**
     * All fields are strings as sent and stay null when missing.
     */
    private String levelName;
    private String shareTitle;
    private String shareUrl;

    public String getLevelName() {
        return levelName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
