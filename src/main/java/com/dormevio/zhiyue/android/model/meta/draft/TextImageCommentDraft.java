package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** A comment with pictures. */
public class TextImageCommentDraft extends CommentDraft {
    List<ImageDraftImpl> images;

    public List<ImageDraftImpl> getImages() {
        return images;
    }
}
