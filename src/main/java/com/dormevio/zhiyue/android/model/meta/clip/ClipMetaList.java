package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.ArrayList;
import java.util.List;

/** The app's clips. */
public class ClipMetaList {
    List<ClipMeta> clips = new ArrayList<ClipMeta>();

    /** The clip of that id, or null. */
    public ClipMeta getClip(String id) {
        for (ClipMeta clip : clips) {
            // Each listed clip needs a non-null id. A null argument matches no clip and gives
            // null.
            if (clip.getId().equals(id)) {
                return clip;
            }
        }
        return null;
    }
}
