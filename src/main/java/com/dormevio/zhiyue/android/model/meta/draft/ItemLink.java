/*
 * Read-only link data: no setter or constructor sets the five fields, so they come from reflective
 * loading such as the draft's JSON, or from code in this package.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A link attached to a post. */
public class ItemLink {
    String linkUrl;
    String linkTitle;
    String linkDesc;
    String linkImg;
    String linkType;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public String getLinkType() {
        return linkType;
    }
}
