package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * Something written on the device and kept until it is uploaded: a post, an article or a comment.
 * Drafts travel as JSON (in intents and in the draft box's files); two drafts are the same draft
 * when they are of one class and were written at the same time. Upload status: 1 uploading,
 * 2 uploaded, 3 failed.
 */
public abstract class Draft {
    long post_time;
    String postText;
    String reason;
    int uploadStat;
    boolean changed;

    protected Draft() {
        // The creation time in milliseconds is the default identity; the comment constructors
        // overwrite it with the time they are given.
        post_time = System.currentTimeMillis();
    }

    public DraftType type() {
        // This matches the exact class, so a PostDraft finds POST and not its parent's TOUGAO. A
        // class missing from DraftType throws.
        for (DraftType type : DraftType.values()) {
            if (type.draftClass == getClass()) {
                return type;
            }
        }
        throw new IllegalStateException(getClass().getName());
    }

    /** The kind of draft, as the upload notification's title begins. */
    public String name() {
        return type().title;
    }

    /** The text that stands for the draft in notifications and statistics. */
    public String viewPostText() {
        return postText == null ? "" : postText;
    }

    public long getPost_time() {
        return post_time;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
        // Only the setters that set this flag mark the draft as edited.
        changed = true;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getUploadStat() {
        return uploadStat;
    }

    public void setUploadStat(int uploadStat) {
        this.uploadStat = uploadStat;
    }

    public boolean isChanged() {
        return changed;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((Draft) o).post_time == post_time;
    }

    @Override
    public int hashCode() {
        // This folds the 64-bit time into 32 bits as Long.hashCode does; equal drafts share
        // post_time, so they share the hash.
        return (int) (post_time ^ (post_time >>> 32));
    }
}
