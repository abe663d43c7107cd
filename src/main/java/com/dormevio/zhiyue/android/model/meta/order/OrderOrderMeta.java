package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import java.util.Map;

/**
 * An order as the backend describes it, also its answer to an order action (code 0 is success).
 * Status: 0 unpaid, 1 paid, 2 accepted by the shop, 3 refund asked, 4 done, 5 cancelled,
 * 6 refunded, 7 under appeal.
 */
public class OrderOrderMeta {
    /**
     * The code is an int here, unlike the string codes of other answers; a missing code also reads
     * 0.
     */
    private int code;
    private String message;
    private String orderId;
    /**
     * Status also reads 0 (unpaid) when the answer carries none.
     */
    private int status;
    private OrderPayMeta pay;
    private OrderItemMeta item;
    private List<OrderProductCountMeta> products;
    /**
     * The values are untyped; check each one's type before use and expect keys to be missing.
     */
    private Map<String, Object> data;
    /**
     * These flags are strings, so compare them with "1" and not with true.
     */
    private String isGroupStatus;
    private String isAction;
    private String isShareDiscount;
    private String payInfo;
    /**
     * Money values are strings; parse them before any sum or comparison.
     */
    private String amount;
    private String turnover;
    private String discount;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public OrderPayMeta getPay() {
        return pay;
    }

    public OrderItemMeta getItem() {
        return item;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }

    /** Contact and share values: tel, contactName, contactPhone, shareText, shareDesc, shareName, shareCode, shareUrl. */
    public Map<String, Object> getData() {
        return data;
    }

    /** "1" for a group order. */
    public String getIsGroupStatus() {
        return isGroupStatus;
    }

    public String getIsAction() {
        return isAction;
    }

    public String getIsShareDiscount() {
        return isShareDiscount;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getDiscount() {
        return discount;
    }
}
