package com.dormevio.zhiyue.android.model.meta.clip;

/** A clip as a card carries it: its meta. */
public class Clip {
    /**
     * Stays null unless filled from outside, so check it before reading.
     */
    private ClipMeta meta;

    public ClipMeta getMeta() {
        return meta;
    }
}
