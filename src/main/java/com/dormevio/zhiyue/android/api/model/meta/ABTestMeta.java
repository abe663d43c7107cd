package com.dormevio.zhiyue.android.api.model.meta;

/** One entry of the home's configurable buttons: its type (where it shows), its name and its image. */
public class ABTestMeta {
    /**
     * There are no setters here; the values come from the parsed answer.
     */
    private String type;
    private String name;
    private String imageId;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImageId() {
        return imageId;
    }
}
