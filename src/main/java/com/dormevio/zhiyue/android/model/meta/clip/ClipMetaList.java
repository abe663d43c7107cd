package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/** The app's columns. */
public class ClipMetaList {
    private List<ClipMeta> clips;

    /** The column with the id; null when there is none. */
    public ClipMeta getClip(String id) {
        if (clips != null) {
            for (ClipMeta clip : clips) {
                if (id != null && id.equals(clip.getId())) {
                    return clip;
                }
            }
        }
        return null;
    }
}
