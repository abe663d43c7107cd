package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A product of an order, with how many were ordered. */
public class OrderProductCountMeta implements Serializable {
    /**
     * Serializable: every field must stay serializable too, or writing one throws.
     */
    private String id;
    private String name;
    private int count;
    private String[] images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String[] getImages() {
        return images;
    }
}
