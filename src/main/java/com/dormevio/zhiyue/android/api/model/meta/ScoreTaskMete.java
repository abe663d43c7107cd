package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A score task of the home's task widget. btnStatus: 0 to do, 1 done with its reward to claim,
 * 2 finished.
 */
public class ScoreTaskMete {
    private String title;
    private String action;
    /**
     * Both rewards come as text, as sent. Parse them before doing any arithmetic with them.
     */
    private String rewardExp;
    private String rewardScore;
    private LinkBvo link;
    private String url;
    private String rewardUrl;
    /**
     * Only 0, 1 and 2 have a meaning, as in the class comment. Other values are not handled here.
     */
    private int btnStatus;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getRewardExp() {
        return rewardExp;
    }

    public String getRewardScore() {
        return rewardScore;
    }

    public LinkBvo getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public int getBtnStatus() {
        return btnStatus;
    }
}
