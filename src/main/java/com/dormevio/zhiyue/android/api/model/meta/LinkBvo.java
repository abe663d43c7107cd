package com.dormevio.zhiyue.android.api.model.meta;

/** A link to something in the app (an article, a column, a page...): its type and the target's id. */
public class LinkBvo {
    private String type;
    private String id;
    private String linkImg;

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
}
