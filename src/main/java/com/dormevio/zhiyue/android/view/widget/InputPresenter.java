package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.audio.AudioRecordHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.dormevio.zhiyue.android.view.activity.InputPanelHelper;
import com.dormevio.zhiyue.android.view.task.ActionMessageTask;
import com.dormevio.zhiyue.android.view.task.VendorInfoTask;

import java.util.List;

/**
 * The comment input of a screen, run on its CuttInputView: it comments on its target (an article,
 * or a reply to one of its comments) with text and pictures (the send button; a floor-grab article
 * takes a floor instead), with the keyboard's send action through the draft upload, or with a voice
 * recording held down on the voice panel, and tells the screen each result. After a comment the
 * input closes: back to the screen's default view where it has one (alwaysShow), hidden otherwise.
 */
public class InputPresenter {
    public interface CommentResultListener {
        void onCommentResult(ActionMessage message, boolean ok);
    }

    public interface VoiceCommentListener {
        void onVoiceRecorded(String file, long duration, String text);
    }

    public interface OptionListener {
        void onOptionClick();
    }

    public interface ReplyListener {
        void onReplyChanged(String hint);
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown, int keyboardHeight, int visibleHeight);
    }

    /** What a reply answers: the hint shown in the input, the article, the comment and its floor. */
    public static class CommentReplyItem {
        final String hint;
        final String articleId;
        final String commentId;
        final String floor;

        public CommentReplyItem(String hint, String articleId, String commentId, String floor) {
            this.hint = hint;
            this.articleId = articleId;
            this.commentId = commentId;
            this.floor = floor;
        }
    }

    /** What the input comments on: an article (and its item) and the comment answered ("0" for none). */
    static class CommentTarget {
        final String articleId;
        final String articleItemId;
        final String commentId;

        CommentTarget(String articleId, String articleItemId, String commentId) {
            this.articleId = articleId;
            this.articleItemId = articleItemId;
            this.commentId = commentId;
        }
    }

    static final int MAX_IMAGES = 9;
    static final int REQUEST_PICK_IMAGE = 0x7c01;

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    public final CuttInputView inputView;
    final InputPanelHelper panelHelper;
    final ImageGridPicker imageDraft;
    final Handler handler = new Handler();
    View progressView;
    View defaultView;
    public String areaId;
    public String entry;
    /** Set where the content may not be commented on. */
    public boolean commentBlocked;
    /** Set for a floor-grab article: a comment takes a floor. */
    public boolean grab;
    int showType = 1;
    boolean alwaysShow;
    CommentTarget commentTarget;
    /**
     * A floor-grab send counts here instead of locking the input.
     */
    int pendingUploads;
    boolean touchLocked;
    long touchLockTime;
    float startY;
    float cancelDistance;
    boolean keyboardShowing;
    public CommentResultListener commentResultListener;
    VoiceCommentListener voiceCommentListener = new VoiceCommentListener() {
        @Override
        public void onVoiceRecorded(String file, long duration, String text) {
            AudioCommentDraft draft = new AudioCommentDraft(System.currentTimeMillis(), getArticleId(),
                    getArticleItemId(), getCommentId(), file, duration, text);
            draft.setAreaId(areaId);
            draft.setEntry(entry);
            new AudioCommentUploadTask().execute(draft);
        }
    };
    OptionListener optionListener;
    ReplyListener replyListener;

    public InputPresenter(Activity activity, CuttInputView inputView) {
        this.activity = activity;
        this.inputView = inputView;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        progressView = inputView.progressView;
        // 50dp in pixels, for example 150 px at a density of 3.
        cancelDistance = DimenUtils.dp2px(activity, 50);
        inputView.editText.setOnEditorActionListener(new EditorActionListener(this));
        inputView.editText.setOnTouchListener(new TouchFocusListener(this));
        inputView.editText.setOnFocusChangeListener(new PresenterFocusListener(this));
        // Every edit decides again between the send button and the cancel button.
        inputView.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSendButton();
            }
        });
        inputView.sendButton.setOnClickListener(new SendClickListener(this));
        inputView.cancelButton.setOnClickListener(new CancelClickListener(this));
        inputView.optionButton.setOnClickListener(new OptionClickListener(this));
        panelHelper = new InputPanelHelper(inputView.editText, new InputViewClickListener(this, inputView, activity));
        // Each panel opens from its own button. The helper closes them all when the text box takes
        // focus.
        panelHelper.addPanel(inputView.voiceButton, inputView.voicePanel);
        panelHelper.addPanel(inputView.panelButton, inputView.emoticonPanel);
        // The recording hint fades from full to 0.4 alpha over 500 ms and back, without end, until
        // stopRecordAnimation clears it.
        Animation blink = new AlphaAnimation(1f, 0.4f);
        blink.setDuration(500);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        inputView.recordButton.setOnTouchListener(new VoiceTouchListener(this, AudioRecordHelper.commentSource(activity), blink));
        int thumb = DimenUtils.dp2px(activity, 64);
        // Up to MAX_IMAGES pictures, with 64dp square thumbnails. The picker's results come back
        // through onActivityResult under REQUEST_PICK_IMAGE.
        imageDraft = new ImageGridPicker(activity, inputView.imagePanel, MAX_IMAGES, thumb, thumb, true,
                REQUEST_PICK_IMAGE, REQUEST_PICK_IMAGE, ImageDraftImpl.TYPE.IMAGE);
        final InputCountListener countListener = new InputCountListener(this, inputView);
        imageDraft.setListener(new ImageGridPicker.Listener() {
            @Override
            public void onImagesChanged(List<ImageDraftImpl> images) {
                countListener.onImageCountChanged(MAX_IMAGES, images.size());
                showSendButton();
            }
        });
        inputView.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePanel();
            }
        });
        inputView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this,
                activity.getWindow().getDecorView(), new KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean shown, int keyboardHeight, int visibleHeight) {
                // the keyboard and a panel never show together
                if (shown) {
                    panelHelper.closePanels();
                }
            }
        }));
    }

    /** The screen's own bar, shown in the input's place whenever the input closes. */
    public void setDefaultView(View defaultView) {
        this.defaultView = defaultView;
        // With a default view, closing the input shows that view instead of only hiding the input.
        alwaysShow = true;
    }

    /** Shows the option button, which tells the listener. */
    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
        inputView.optionButton.setVisibility(View.VISIBLE);
    }

    /** Hands the screen's result to the picture picker. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imageDraft.onActivityResult(requestCode, resultCode, data);
    }

    boolean canComment() {
        return commentTarget != null && !commentBlocked;
    }

    boolean hasContent() {
        // Text made only of spaces, with no pictures, counts as nothing to send.
        return StringUtils.isNotBlank(inputView.editText.getText().toString()) || !imageDraft.isEmpty();
    }

    /** The send button while there is something to send, the cancel button otherwise. */
    void showSendButton() {
        inputView.sendButton.setVisibility(hasContent() ? View.VISIBLE : View.GONE);
        inputView.cancelButton.setVisibility(hasContent() ? View.GONE : View.VISIBLE);
    }

    /** Sends the text and pictures, or with nothing to send closes the input. */
    void onButtonClick() {
        // With nothing to send, the button acts as cancel and closes the input.
        if (!hasContent()) {
            closeInput();
            return;
        }
        // With no target, where commenting is blocked, or when VendorInfoTask.isBlocked says so,
        // the tap does nothing and the typed content stays.
        if (!canComment() || VendorInfoTask.isBlocked(zhiyueModel.getUser(), activity)) {
            return;
        }
        // The text is trimmed, and the draft is stamped with the current time.
        TextImageCommentDraft draft = new TextImageCommentDraft(System.currentTimeMillis(), getArticleId(),
                getArticleItemId(), getCommentId(), inputView.editText.getText().toString().trim(),
                imageDraft.getImageInfos());
        draft.setAreaId(areaId);
        draft.setEntry(entry);
        TextCommentUploadTask task = new TextCommentUploadTask();
        // A grab send leaves the input usable and only counts the upload. Any other send disables
        // the buttons and shows the progress view before its upload starts.
        if (grab) {
            pendingUploads++;
            task.execute(new TextImageCommentUploadCallback(task, draft));
        } else {
            setInputEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            task.execute(new TextCommentUploadCallback(task, draft));
        }
    }

    void closeInput() {
        if (alwaysShow) {
            showDefaultInput();
        } else {
            setVisible(false);
        }
    }

    /** The text box is in use: the keyboard takes the place of the panels. */
    void onInputFocused() {
        panelHelper.closePanels();
    }

    void setInputEnabled(boolean enabled) {
        for (View view : new View[]{inputView.sendButton, inputView.cancelButton, inputView.voiceButton,
                inputView.imageButton, inputView.panelButton}) {
            view.setEnabled(enabled);
        }
    }

    void setText(String text) {
        inputView.editText.setText(text);
    }

    /** Shows the input with the keyboard, or hides it with its panels. */
    public void setVisible(boolean visible) {
        inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ActivityUtils.toggleSoftInput(inputView.editText, activity, true);
        } else {
            collapseInput();
        }
    }

    /** Closes the input into the screen's default view. */
    public void showDefaultInput() {
        // Hiding comes first: it closes the panels and the keyboard before the default view
        // appears.
        setVisible(false);
        if (defaultView != null) {
            defaultView.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the panels, the pictures and the keyboard; the text box stays. */
    void collapseInput() {
        panelHelper.closePanels();
        inputView.imagePanel.setVisibility(View.GONE);
        ActivityUtils.hideSoftInput(inputView.editText, activity, false);
    }

    void showImagePanel() {
        inputView.imagePanel.setVisibility(View.VISIBLE);
        inputView.imageButton.setSelected(true);
    }

    void showRecordProgress(int seconds, VoiceRecorder recorder) {
        inputView.recordIndicator.setText(activity.getString(R.string.comment_recording, seconds));
        // Posts the next step one second later with the seconds counted so far.
        handler.postDelayed(new RecordProgressTask(this, recorder, seconds), 1000);
    }

    /** The recording ended: the hint stops blinking and a new press waits a moment. */
    void stopRecordAnimation(AudioRecordHelper.RecordSource source, Animation animation) {
        inputView.recordIndicator.clearAnimation();
        touchLocked = true;
        // Records when the lock began; RecordDelayResetTask is posted to run one second later.
        touchLockTime = System.currentTimeMillis();
        handler.postDelayed(new RecordDelayResetTask(this), 1000);
    }

    void onRecordError(VoiceRecorder recorder, String message) {
        // The recording is stopped before the user is told of the error.
        recorder.stopRecording();
        ToastUtils.show(activity, message);
    }

    void onSendResult(boolean ok) {
        // The text is cleared only on success, so a failed comment can be sent again.
        if (ok) {
            setText("");
        }
    }

    String getArticleId() {
        // These return null before a target is set and after resetInput.
        return commentTarget == null ? null : commentTarget.articleId;
    }

    String getArticleItemId() {
        return commentTarget == null ? null : commentTarget.articleItemId;
    }

    String getCommentId() {
        return commentTarget == null ? null : commentTarget.commentId;
    }

    public void setCommentTarget(String articleId, String articleItemId, String commentId) {
        commentTarget = new CommentTarget(articleId, articleItemId, commentId);
    }

    /** Shows the input for a reply, with the reply's hint. */
    public void setReplyItem(CommentReplyItem item) {
        // A reply carries no article item id.
        setCommentTarget(item.articleId, null, item.commentId);
        inputView.editText.setHint(item.hint);
        setVisible(true);
    }

    /** Empties the input and forgets what it answered. */
    public void resetInput() {
        // canComment() stays false until a new target is set.
        commentTarget = null;
        setText("");
        inputView.editText.setHint("");
    }

    class TextCommentUploadTask {
        final InputPresenter presenter = InputPresenter.this;

        void execute(ActionMessageTask.UploadCallback callback) {
            new ActionMessageTask(callback).execute();
        }
    }

    class AudioCommentUploadTask {
        final InputPresenter presenter = InputPresenter.this;

        void execute(AudioCommentDraft draft) {
            new ActionMessageTask(new AudioCommentUploadCallback(this, draft)).execute();
        }
    }

    /** One recording at a time into the file; its length is counted in whole seconds. */
    public class VoiceRecorder {
        final InputPresenter presenter = InputPresenter.this;
        final String mFileName;
        AudioRecorder recorder;
        long startTime;

        VoiceRecorder(String fileName) {
            mFileName = fileName;
        }

        void startRecording() {
            // The start time is taken before the recorder starts. If start() fails, recorder goes
            // back to null, so isStop() reports true.
            startTime = SystemClock.elapsedRealtime();
            AudioRecorder started = new AudioRecorder(mFileName, new RecordCallback(this, presenter));
            recorder = started;
            if (!started.start()) {
                recorder = null;
            }
        }

        void stopRecording() {
            if (recorder != null) {
                recorder.stop();
                recorder = null;
            }
        }

        boolean isStop() {
            return recorder == null;
        }

        long getDuration() {
            // Whole seconds, truncated: 2.9 s gives 2.
            return (SystemClock.elapsedRealtime() - startTime) / 1000;
        }

        String getFileName() {
            return mFileName;
        }
    }
}
