package com.dormevio.zhiyue.android.model.meta.second_hands;

/** A second-hand category; top-level ones have parent "0". */
public class SecondHandTypeMeta {
    String id;
    String name;
    /**
     * "0" marks a top-level category; others hold their parent's id.
     */
    String parent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }
}
