package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.commen.LinkRouter;

import java.util.Map;

/**
 * A link to something in the app (an article, a column, a page...): its type and the target's id,
 * the column it was shown in, its extra data and whether it needs a signed-in user. LinkRouter
 * opens it.
 */
public class LinkBvo implements LinkRouter.LinkSource {
    private String type;
    private String id;
    private String linkImg;
    private String clipId;
    /**
     * Extra key, value pairs for the target. This is null when none were given.
     */
    private Map<String, String> data;
    private boolean needLogin;

    /**
     * For links made in the app: linkImg, clipId and data stay null, and needLogin stays false.
     */
    public LinkBvo(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getLinkType() {
        return type;
    }

    public String getLinkId() {
        return id;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public String getClipId() {
        return clipId;
    }

    public Map<String, String> getLinkData() {
        return data;
    }

    /**
     * True when the target needs a signed-in user.
     */
    public boolean needLoginIn() {
        return needLogin;
    }
}
