package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/** A page of product reviews. */
public class ProductReviewMetas {
    /**
     * This is null, not empty, when the answer carries no items.
     */
    private List<ProductReviewMeta> items;

    public List<ProductReviewMeta> getItems() {
        return items;
    }
}
