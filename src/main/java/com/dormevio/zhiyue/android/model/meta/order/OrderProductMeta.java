/*
 * Read-only product record of a shop item: its ids, status and type, sale and regular price,
 * stock, images and group-buy terms, each returned by a getter without conversion.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/** A product of a shop item. Status 1: on sale, 0: off the shelf. Type 1: plain, 2: a group buy. */
public class OrderProductMeta {
    private String id;
    private String itemId;
    private int status;
    private int type;
    private boolean productEditable;
    private boolean productPin;
    /**
     * The images array is returned as held, so a caller that changes its elements changes this
     * record.
     */
    private String[] images;
    private String name;
    private String desc;
    /**
     * Prices stay as the text received; nothing here parses them into numbers.
     */
    private String price;
    private String regularPrice;
    /**
     * Stock, status and type default to 0 when nothing sets them, so an unset status reads as off
     * the shelf.
     */
    private int stock;
    /**
     * The group fields, counts and times included, are kept as text; nothing here parses them,
     * orders them or checks them, for example that the minimum is below the maximum.
     */
    private String groupPrice;
    private String groupMinAmount;
    private String groupMaxAmount;
    private String groupLimit;
    private String groupStartTime;
    private String groupCloseTime;
    private String groupNotice;
    private String deliveryTime;
    private String deliveryArea;
    private String groupStatus;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isProductEditable() {
        return productEditable;
    }

    public boolean isProductPin() {
        return productPin;
    }

    public String[] getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupMinAmount() {
        return groupMinAmount;
    }

    public String getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public String getGroupLimit() {
        return groupLimit;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public String getGroupCloseTime() {
        return groupCloseTime;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public String getGroupStatus() {
        return groupStatus;
    }
}
