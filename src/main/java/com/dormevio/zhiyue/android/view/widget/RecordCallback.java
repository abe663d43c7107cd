/*
 * Receives AudioRecorder events for a VoiceRecorder. Errors go to the presenter. When the maximum
 * length is reached, it finishes the recording the same way a release does, handing the file,
 * duration and typed text to the voice comment listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;

class RecordCallback implements AudioRecorder.RecordListener {
    final InputPresenter.VoiceRecorder task;
    final InputPresenter presenter;

    RecordCallback(InputPresenter.VoiceRecorder task, InputPresenter presenter) {
        this.task = task;
        this.presenter = presenter;
    }

    @Override
    public void onError(String msg) {
        // The task itself is passed along, so the presenter can tell which recorder failed. Note
        // that this reaches the presenter through task.presenter, not the presenter field.
        task.presenter.onRecordError(task, msg);
    }

    @Override
    public void onMaxDurationReached() {
        // Both indicators are hidden before the recording is finished, so the record and cancel
        // hints disappear even if the recorder has already stopped.
        ToastUtils.show(task.presenter.activity, "达到最大录音长度60s");
        task.presenter.inputView.recordIndicator.setVisibility(View.INVISIBLE);
        task.presenter.inputView.cancelIndicator.setVisibility(View.INVISIBLE);

        // Only a recorder that is still running is finished. The duration is read before
        // stopRecording. Unlike release in VoiceTouchListener, there is no minimum-duration or
        // cancel check here, and the text field is cleared only when a listener receives the
        // recording.
        if (!task.isStop()) {
            // 结束录音
            long duration = task.getDuration();
            if (task.presenter.voiceCommentListener != null) {
                String content = task.presenter.inputView.editText.getText().toString().trim();
                task.presenter.voiceCommentListener.onVoiceRecorded(task.mFileName, duration, content);
                task.presenter.setText("");
            }
            task.stopRecording();
        }
    }
}
