/*
 * Extends the contribution draft with a category id, a trade type, a sale and an old price, a
 * quality level and a free flag, all read through getters.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A second-hand post: trade type 0 sells, 1 asks to buy; a free item has no price. */
public class SecondHandTougaoDraft extends TougaoDraft {
    String typeId;
    int tradeType;
    String salePrice;
    String oldPrice;
    String qualityLevel;
    boolean free;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * Of these setters only the sale price sets changed, as Draft's text setter does; the type,
     * trade type and free-flag setters leave changed as it was.
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
        changed = true;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getQualityLevel() {
        return qualityLevel;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
