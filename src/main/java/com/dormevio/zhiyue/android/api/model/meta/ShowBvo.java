package com.dormevio.zhiyue.android.api.model.meta;

/** A free-form feed block: a title, a text and a picture. */
public class ShowBvo {
    private String title;
    private String desc;
    private String imageId;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageId() {
        return imageId;
    }
}
