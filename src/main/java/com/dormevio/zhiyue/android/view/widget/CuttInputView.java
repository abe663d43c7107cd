/*
 * Binds the comment input bar's child views by id once the layout is inflated. It keeps them in
 * package-visible fields, with the edit box public, for other code to drive. Its only behaviour of
 * its own is toggling the emoticon panel together with its button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The comment input bar (layout comment_input): the text box with its voice, picture and emoticon
 * buttons and the cancel / send button, the recording hints over it, and under it the voice panel
 * (hold to record), the chosen pictures and the emoticons. InputPresenter runs it.
 */
public class CuttInputView extends LinearLayout {
    /**
     * Public unlike the other views, so code outside the package can read and change the typed
     * text.
     */
    public EmoticonTextEdit editText;
    View voiceButton;
    View voicePanel;
    View recordButton;
    View voiceIdleView;
    View voiceRecordingView;
    View recordLayout;
    TextView recordIndicator;
    View cancelIndicator;
    View imageButton;
    TextView imageCountText;
    GridView imagePanel;
    View panelButton;
    View panelButtonIcon;
    EmoticonPanel emoticonPanel;
    View progressView;
    View cancelButton;
    View sendButton;
    View optionButton;

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lookups happen here and not in the constructor because the children exist only once
     * inflation has finished; until then every field is null. The casts assume these ids name
     * views of the cast types in the layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EmoticonTextEdit) findViewById(R.id.text);
        voiceButton = findViewById(R.id.btn_voice);
        voicePanel = findViewById(R.id.voice_panel);
        recordButton = findViewById(R.id.btn_record);
        voiceIdleView = findViewById(R.id.voice_idle);
        voiceRecordingView = findViewById(R.id.voice_recording);
        recordLayout = findViewById(R.id.record_layout);
        recordIndicator = (TextView) findViewById(R.id.record_indicator);
        cancelIndicator = findViewById(R.id.cancel_indicator);
        imageButton = findViewById(R.id.btn_image);
        imageCountText = (TextView) findViewById(R.id.image_count);
        imagePanel = (GridView) findViewById(R.id.image_panel);
        panelButton = findViewById(R.id.btn_emoticon);
        panelButtonIcon = findViewById(R.id.emoticon_icon);
        emoticonPanel = (EmoticonPanel) findViewById(R.id.emoticon_panel);
        progressView = findViewById(R.id.comment_progress);
        cancelButton = findViewById(R.id.btn_cancel_comment);
        sendButton = findViewById(R.id.btn_send_comment);
        optionButton = findViewById(R.id.btn_comment_option);
    }

    /**
     * Keeps the emoticon button's selected state in step with the panel, so a selector on the
     * button can show whether the panel is open.
     */
    public void setEmoticonPanelShown(boolean shown) {
        emoticonPanel.setShown(shown);
        panelButton.setSelected(shown);
    }
}
