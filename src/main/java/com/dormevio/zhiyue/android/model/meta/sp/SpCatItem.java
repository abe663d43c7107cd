/*
 * Holds one service category as sent by the backend: its id, a display name and its
 * sub-categories.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/** A top-level service category, with its sub-categories. */
public class SpCatItem {
    private String categoryId;
    private String name;
    /**
     * Each child is an SpCatItemExt, so it carries its own children list too.
     */
    private List<SpCatItemExt> children;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public List<SpCatItemExt> getChildren() {
        return children;
    }
}
