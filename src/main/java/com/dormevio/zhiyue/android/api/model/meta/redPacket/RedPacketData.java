package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/** A red packet as the backend describes it. */
public class RedPacketData {
    private String redPacketId;

    public String getRedPacketId() {
        return redPacketId;
    }
}
