package com.dormevio.zhiyue.android.api.model.meta;

/** A free-form feed block: a title, a text and a picture. */
public class ShowBvo {
    private String title;
    private String desc;
    private String imageId;
    /**
     * This is an article id, separate from imageId, which is the picture shown.
     */
    private String itemId;
    /**
     * It is only compared as text. Nothing here computes it from the block's content.
     */
    private String md5;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageId() {
        return imageId;
    }

    /** The article the block opens. */
    public String getItemId() {
        return itemId;
    }

    /** Tells one version of the block from another. */
    public String getMd5() {
        return md5;
    }
}
