package com.dormevio.zhiyue.android.model.meta.order;

/** How an order was paid. */
public class OrderPayMeta {
    /**
     * This stays 0 when the answer carries no pay type.
     */
    private int type;

    public int getType() {
        return type;
    }
}
