package com.dormevio.zhiyue.android.api.model.meta;

/** The column an ad or a comment was posted in, by name. */
public class ClipInfo {
    /**
     * An ad or a comment carries only its column's name, not an id.
     */
    private String name;

    public String getName() {
        return name;
    }
}
