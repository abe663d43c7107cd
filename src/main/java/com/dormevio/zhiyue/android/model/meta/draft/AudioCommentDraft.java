/*
 * Voice comment draft whose constructor fills the inherited comment fields and the recording; the
 * getters return them unchanged.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A voice comment: the recorded file and its length in seconds. */
public class AudioCommentDraft extends CommentDraft {
    String audioFile;
    long duration;

    /**
     * postTime overwrites the clock time that Draft's constructor set, and equals and hashCode use
     * it, so the same postTime gives the same draft.
     */
    public AudioCommentDraft(long postTime, String articleId, String articleItemId, String commentId, String audioFile,
                             long duration, String text) {
        this.post_time = postTime;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        this.audioFile = audioFile;
        this.duration = duration;
        this.postText = text;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public long getDuration() {
        return duration;
    }
}
