package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * The comment input at the bottom of a screen: a text box, its emoticon panel and a send button.
 * It shows for a reply (setReplyItem) and sends the text to the backend as a comment on the
 * reply's article, answering its comment; the action callback hears of each comment sent.
 */
public class CommentPanel {
    public interface ActionMessageCallback {
        void onAction(ActionMessage message, boolean sent);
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

    /** The text box (id text) and the emoticon panel (id emoticon_panel) under it. */
    public static class InputView {
        public final EmoticonTextEdit editText;
        final View emoticonPanel;

        InputView(View rootView) {
            editText = (EmoticonTextEdit) rootView.findViewById(R.id.text);
            emoticonPanel = rootView.findViewById(R.id.emoticon_panel);
        }

        public void setEmoticonPanelShown(boolean shown) {
            emoticonPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    final Activity activity;
    final View rootView;
    public final InputView inputView;
    final ActionMessageCallback callback;
    CommentReplyItem replyItem;

    public CommentPanel(Activity activity, View rootView, ActionMessageCallback callback) {
        this.activity = activity;
        this.rootView = rootView;
        this.callback = callback;
        inputView = new InputView(rootView);
        rootView.findViewById(R.id.btn_send_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        ActivityUtils.toggleSoftInput(inputView.editText, activity, visible);
    }

    /** Shows the panel for a reply, with the reply's hint in the input. */
    public void setReplyItem(CommentReplyItem item) {
        replyItem = item;
        inputView.editText.setHint(item.hint);
        setVisible(true);
    }

    /** Empties the input and forgets the reply. */
    public void resetInput() {
        replyItem = null;
        inputView.editText.setText("");
        inputView.editText.setHint("");
    }

    void send() {
        final String text = inputView.editText.getText().toString().trim();
        final CommentReplyItem item = replyItem;
        if (item == null || StringUtils.isBlank(text)) {
            ToastUtils.show(activity, R.string.comment_empty);
            return;
        }
        new ActionCallbacks<ActionMessage>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel()
                        .commentArticle(item.articleId, item.commentId, text);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage message, int extra) {
                if (e != null) {
                    ToastUtils.showError(activity, e);
                    return;
                }
                ToastUtils.show(activity, R.string.comment_sent);
                resetInput();
                if (callback != null) {
                    callback.onAction(message, true);
                }
            }
        }).execute();
    }
}
