package com.dormevio.zhiyue.android.model.meta.image;

/** The file store's answer to an upload: the key the file is stored under. */
public class QiniuUploadResult {
    /**
     * This stays null when the answer carries no key.
     */
    String key;

    public String getKey() {
        return key;
    }
}
