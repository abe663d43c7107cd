package com.dormevio.zhiyue.android.model.meta.order;

/** The shop item (the listing) that an order was placed on. */
public class OrderItemMeta {
    /**
     * This is the listing's id, not the order's; the order id is on OrderOrderMeta.
     */
    private String itemId;
    private String title;
    private String image;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
