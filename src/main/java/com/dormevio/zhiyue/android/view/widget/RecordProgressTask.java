/*
 * Advances the recording progress by one step: if the recorder is still running, it asks the
 * presenter to show duration + 1. Once the recorder has stopped, it does nothing, so the progress
 * chain ends there.
 */
package com.dormevio.zhiyue.android.view.widget;

class RecordProgressTask implements Runnable {
    final InputPresenter presenter;
    final InputPresenter.VoiceRecorder recorder;
    final int duration;

    RecordProgressTask(InputPresenter presenter, InputPresenter.VoiceRecorder recorder, int duration) {
        this.presenter = presenter;
        this.recorder = recorder;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (!recorder.isStop()) {
            presenter.showRecordProgress(duration + 1, recorder);
        }
    }
}
