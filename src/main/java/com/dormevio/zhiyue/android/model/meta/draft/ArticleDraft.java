/*
 * Holds a clip post's draft on top of Draft: an image list plus text fields for the clip, title,
 * note, location, target, tag and entry. The fields are package-private, so only classes in this
 * package can fill them.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** An article written for a clip: text, pictures, where and for whom it is posted. */
public class ArticleDraft extends Draft {
    List<ImageDraftImpl> images;
    String clipId;
    String title;
    String note;
    String loc;
    String target;
    String tagId;
    String entry;

    /**
     * Returns the field itself, so changing this list changes the draft; it is null until it is
     * set.
     */
    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getLoc() {
        return loc;
    }

    public String getTarget() {
        return target;
    }

    public String getTagId() {
        return tagId;
    }

    public String getEntry() {
        return entry;
    }
}
