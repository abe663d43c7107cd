package com.dormevio.zhiyue.android.db.entity;

/**
 * A red packet that a chat row has shown, kept on this device: its id, its conversation, its
 * claim status (RedPacketData's STATUS_*) and when its message was received (ms, as text).
 */
public class RedPacketRecord {
    private final String packetId;
    private final String targetId;
    /**
     * This is the only mutable field. setStatus changes only this object;
     * RedPacketDao.updateStatus changes the stored row.
     */
    private String status;
    /**
     * Kept as text to match the TEXT column. Parse it with Long.parseLong before comparing times.
     */
    private final String time;

    public RedPacketRecord(String packetId, String targetId, String status, String time) {
        this.packetId = packetId;
        this.targetId = targetId;
        this.status = status;
        this.time = time;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }
}
