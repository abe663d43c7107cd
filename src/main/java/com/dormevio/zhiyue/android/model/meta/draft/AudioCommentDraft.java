package com.dormevio.zhiyue.android.model.meta.draft;

/** A voice comment: the recorded file and its length in seconds. */
public class AudioCommentDraft extends CommentDraft {
    String audioFile;
    long duration;

    public String getAudioFile() {
        return audioFile;
    }

    public long getDuration() {
        return duration;
    }
}
