/*
 * Turns a keyboard send or done action in the comment field into a text comment draft and hands it
 * to DraftUploadService. The draft's target ids and area come from the presenter. Permission and
 * block checks run first, for every action id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.VendorInfoTask;

class EditorActionListener implements TextView.OnEditorActionListener {
    final InputPresenter presenter;

    EditorActionListener(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // When commenting isn't allowed, false leaves the action unconsumed, so the view's default
        // editor handling still runs.
        if (!presenter.canComment()) {
            return false;
        }

        // A true result from isBlocked consumes the action without sending anything.
        if (VendorInfoTask.isBlocked(presenter.zhiyueModel.getUser(), presenter.activity)) {
            return true;
        }

        // Only SEND and DONE post a comment. Any other action id falls through to the final false.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE) {
            String content = v.getText().toString();

            if (StringUtils.isNotBlank(content)) {
                // The draft is stamped with the current time and the presenter's current target
                // article, item and comment ids. The area id is set after construction because the
                // constructor doesn't take it.
                TextCommentDraft draft = new TextCommentDraft(
                        System.currentTimeMillis(),
                        presenter.commentTarget.articleId,
                        presenter.commentTarget.articleItemId,
                        presenter.commentTarget.commentId, content, false, 0);
                draft.setAreaId(presenter.areaId);
                DraftUploadService.upload(presenter.activity, draft, false);
                // true marks the action as consumed once the draft has been handed to the upload
                // service. The text field itself is not cleared here.
                return true;
            } else {
                // Content that isNotBlank rejects gets a toast, and the action stays unconsumed.
                ToastUtils.show(presenter.activity, "评论内容不能为空");
            }
        }
        return false;
    }
}
