/*
 * Drives push-to-talk voice comments. A press shows the recording view, disables text input,
 * starts the presenter's VoiceRecorder and records the press Y. A move toggles the record and
 * cancel indicators by distance from that Y. A release or cancel restores the input, stops the
 * recorder and, unless the gesture counts as cancelled, hands a long enough recording to the voice
 * comment listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.audio.AudioRecordHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.VendorInfoTask;

class VoiceTouchListener implements View.OnTouchListener {
    final InputPresenter presenter;
    final AudioRecordHelper.RecordSource recordSource;
    final Animation animation;
    /**
     * A single recorder is made from the record source's output path in the constructor and reused
     * for every press. It is created through presenter.new because VoiceRecorder is an inner class
     * of InputPresenter.
     */
    InputPresenter.VoiceRecorder recorder;

    VoiceTouchListener(InputPresenter presenter, AudioRecordHelper.RecordSource recordSource, Animation animation) {
        this.presenter = presenter;
        this.recordSource = recordSource;
        this.animation = animation;

        recorder = presenter.new VoiceRecorder(recordSource.getOutputPath());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press that is locked (just after a recording), on content that can't be commented on,
        // or by a user barred from commenting records nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (presenter.touchLocked || !presenter.canComment()
                || VendorInfoTask.isBlocked(presenter.zhiyueModel.getUser(), presenter.activity))) {
            return false;
        }
        // Every branch returns false, so the view's own touch handling still runs after this
        // listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The idle view is swapped for the recording view, and both the edit text and the
                // presenter's input are disabled until release.
                presenter.inputView.voiceIdleView.setVisibility(View.GONE);
                // 录音中
                presenter.inputView.voiceRecordingView.setVisibility(View.VISIBLE);
                // 不能修改文本
                presenter.inputView.editText.setEnabled(false);
                presenter.setInputEnabled(false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // While recording, recordLayout is aligned to the parent's bottom. The release
                // branch aligns it to the top again.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.normal_input);
                presenter.inputView.recordLayout.setLayoutParams(params);

                // 录音按钮可见
                presenter.inputView.recordIndicator.setVisibility(View.VISIBLE);
                presenter.inputView.recordIndicator.startAnimation(animation);
                // Recording starts before the progress display at 0 and before startY is saved,
                // and startY is the reference point for the cancel distance.
                recorder.startRecording();
                presenter.showRecordProgress(0, recorder);
                presenter.startY = event.getY();
                break;
            // Release and system cancel share this cleanup. The input is re-enabled, the views and
            // indicators are reset, and the animation is stopped before the recording itself is
            // handled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                presenter.inputView.editText.setEnabled(true);
                presenter.setInputEnabled(true);
                RelativeLayout.LayoutParams paramsNormal = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsNormal.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.normal_input);
                presenter.inputView.recordLayout.setLayoutParams(paramsNormal);
                presenter.inputView.voiceIdleView.setVisibility(View.VISIBLE);
                // 录音中不可见
                presenter.inputView.voiceRecordingView.setVisibility(View.GONE);
                // 录音按钮不可见
                presenter.inputView.recordIndicator.setVisibility(View.INVISIBLE);
                // 取消按钮不可见
                presenter.inputView.cancelIndicator.setVisibility(View.INVISIBLE);
                presenter.stopRecordAnimation(recordSource, animation);
                // Only a running recorder is handled. A recorder that has already stopped, for
                // example through the max-duration path in RecordCallback, leaves nothing to do.
                if (!recorder.isStop()) {
                    // 结束录音
                    long duration = recorder.getDuration();
                    float currY = 0;
                    recorder.stopRecording();
                    try {
                        // If getY throws, currY stays 0, and the distance checked below becomes
                        // the press's own startY.
                        currY = event.getY();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Moving farther than cancelDistance from the press point, or a gesture the
                    // system cancels, discards the recording.
                    boolean isCancel = event.getAction() == MotionEvent.ACTION_CANCEL
                            || Math.abs(currY - presenter.startY) > presenter.cancelDistance;// 设置是否取消
                    // Take an illustrative cancelDistance of 100 and startY of 500. Releasing at
                    // 450 keeps the recording, since 50 is not over 100, while releasing at 380
                    // discards it, since 120 is over 100.
                    if (!isCancel) {
                        if (presenter.voiceCommentListener != null) {
                            String content = presenter.inputView.editText.getText().toString()
                                    .trim();
                            // Recordings with duration under 2 are dropped without telling the
                            // listener, and the typed text is kept. Text is cleared only after a
                            // recording is handed over.
                            if (duration >= 2) {
                                presenter.voiceCommentListener.onVoiceRecorded(
                                        recorder.getFileName(), duration, content);
                                presenter.setText("");
                            }
                        }
                        // In VipMessageCenterActivity, a kept recording also closes the voice
                        // panel and deselects the voice button, even when no listener received it.
                        if (presenter.activity instanceof VipMessageCenterActivity) {
                            presenter.inputView.voicePanel.setVisibility(View.GONE);
                            presenter.inputView.voiceButton.setSelected(false);
                        }
                    }
                }
                break;
            // During a move the indicators only reflect whether releasing now would cancel. No
            // recording state changes here.
            case MotionEvent.ACTION_MOVE:
                if (!recorder.isStop()) {
                    float tempY = 0;
                    try {
                        tempY = event.getY();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The same distance rule as on release applies. Beyond cancelDistance the
                    // cancel indicator replaces the record indicator, and moving back within range
                    // restores it.
                    if (Math.abs(tempY - presenter.startY) > presenter.cancelDistance) {
                        presenter.inputView.recordIndicator.setVisibility(View.INVISIBLE);
                        presenter.inputView.cancelIndicator.setVisibility(View.VISIBLE);
                    } else {
                        presenter.inputView.recordIndicator.setVisibility(View.VISIBLE);
                        presenter.inputView.cancelIndicator.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
        return false;
    }
}
