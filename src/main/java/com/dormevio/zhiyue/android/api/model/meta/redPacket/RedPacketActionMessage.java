package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.util.List;

/** The server's answer about a red packet: result 0 with the packet, or another result and why. */
public class RedPacketActionMessage {
    private int result;
    private String message;
    /**
     * A list even for one packet. With result 0, the packet is in it.
     */
    private List<RedPacketData> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<RedPacketData> getData() {
        return data;
    }
}
