package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;

/**
 * Records the microphone into a file (AMR) through Android's MediaRecorder, for at most a minute;
 * the listener hears of a failure and of the minute running out.
 */
public class AudioRecorder implements MediaRecorder.OnInfoListener {
    public interface RecordListener {
        void onError(String msg);

        void onMaxDurationReached();
    }

    /**
     * 60000 ms. On reaching it, MediaRecorder stops itself and onInfo reports it.
     */
    static final int MAX_DURATION_MS = 60 * 1000;

    final String fileName;
    final RecordListener listener;
    MediaRecorder recorder;

    public AudioRecorder(String fileName, RecordListener listener) {
        this.fileName = fileName;
        this.listener = listener;
    }

    /** Starts recording; false (and the listener told) when the microphone can't be had. */
    public boolean start() {
        recorder = new MediaRecorder();
        try {
            // These setters must come in this order (source, format, encoder, file) before
            // prepare(). MediaRecorder throws IllegalStateException otherwise.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(fileName);
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOnInfoListener(this);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            // Releases the half-set recorder, freeing the microphone before the listener hears.
            // The message may be null.
            stop();
            listener.onError(e.getMessage());
            return false;
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder's stop() throws RuntimeException when no valid data was taken.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file holds nothing
        }
        // Always reached, and the null lets a later stop() return at once.
        recorder.release();
        recorder = null;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            // The recorder has already stopped itself; stop() must still be called to release it.
            listener.onMaxDurationReached();
        }
    }
}
