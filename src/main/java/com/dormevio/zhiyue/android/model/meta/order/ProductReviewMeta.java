package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A customer's review of an ordered product. */
public class ProductReviewMeta implements Serializable {
    /**
     * Serializable: every field must stay serializable too.
     */
    private String id;
    private String productId;
    private String content;
    private int score;
}
