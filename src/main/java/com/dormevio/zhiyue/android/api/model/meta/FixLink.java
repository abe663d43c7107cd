package com.dormevio.zhiyue.android.api.model.meta;

/** The link of the home's floating icon: a link type and the id it opens. */
public class FixLink {
    /**
     * The link type decides what kind of target the id opens.
     */
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
