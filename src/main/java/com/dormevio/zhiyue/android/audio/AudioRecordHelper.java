package com.dormevio.zhiyue.android.audio;

import android.content.Context;

import java.io.File;

/** Where voice recordings go. */
public class AudioRecordHelper {
    public interface RecordSource {
        String getOutputPath();
    }

    /** A voice comment's place: one file in the app's cache, taken again by each recording. */
    public static RecordSource commentSource(final Context context) {
        return new RecordSource() {
            @Override
            public String getOutputPath() {
                // The path is fixed, so each recording overwrites the last. Upload or copy the
                // file before recording again.
                return new File(context.getCacheDir(), "voice_comment.amr").getPath();
            }
        };
    }
}
