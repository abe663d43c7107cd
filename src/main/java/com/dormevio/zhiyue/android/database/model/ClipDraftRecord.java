package com.dormevio.zhiyue.android.database.model;

/** A post kept on the device for a clip, one per clip and user; uploadStatus 1 uploading, 3 failed. */
public class ClipDraftRecord {
    public String content;
    public String title;
    public String imagesJson;
    public String contactName;
    public String contactAddress;
    public String contactPhone;
    /**
     * This is the only int field, so it is the only INTEGER column that ClipDraftDb creates.
     */
    public int contactFlag;
    public String linkUrl;
    public String linkTitle;
    public String linkDesc;
    public String linkImg;
    public String linkType;
    public String clipId;
    public String userId;
    public String timeStamp;
    /**
     * This holds "1" or "3" as text, as ClipDraftDb.updateStatus writes it.
     */
    public String uploadStatus;
}
