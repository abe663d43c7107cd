package com.dormevio.zhiyue.android.utils.im;

/** The red packet that a SendRedPackageMessage carries in its extra: its id, wishes and amount. */
public class SendRedPackageMessageExtraMeta {
    /**
     * There are no setters; the values come from the extra's JSON.
     */
    private String packetId;
    private String wishes;
    /**
     * For example, "150" is 1.50 yuan.
     */
    private String amount;

    public String getPacketId() {
        return packetId;
    }

    public String getWishes() {
        return wishes;
    }

    /** The amount in fen, as an integer string. */
    public String getAmount() {
        return amount;
    }
}
