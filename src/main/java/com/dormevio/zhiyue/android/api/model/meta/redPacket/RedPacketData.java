package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/** A red packet as the server describes it: its id, wishes, amount and state. */
public class RedPacketData {
    /** Can still be claimed. */
    public static final String STATUS_OPEN = "1";
    /**
     * Already claimed. Statuses are Strings, so compare them with equals, not ==.
     */
    public static final String STATUS_RECEIVED = "2";
    /** Not claimed within 24 hours and returned to the sender. */
    public static final String STATUS_RETURNED = "3";

    private String redPacketId;
    private String wishes;
    /**
     * In fen: 100 is one yuan, so 888 shows as 8.88.
     */
    private int amount;
    private String status;

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getWishes() {
        return wishes;
    }

    /** In fen. */
    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
