package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** The app's home resources: the headlines, the navigation's title image and the square ad. */
public class AppResource {
    /**
     * Any field is null when the answer left it out. isAppResourceLoaded checks only the whole
     * object.
     */
    private List<HeadLine> headLines;
    private String naviTitleImg;
    private MixFeedItemBvo squareAd;

    public List<HeadLine> getHeadLines() {
        return headLines;
    }

    public String getNaviTitleImg() {
        return naviTitleImg;
    }

    public MixFeedItemBvo getSquareAd() {
        return squareAd;
    }
}
