/*
 * Puts the activity's comment panel into reply mode for a chosen comment, storing the target ids
 * in replyHelper and handing the panel a CommentReplyItem.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.InputPresenter;

class ReplyCallback implements MessageListAdapter.ReplyListener {
    final VipMessageCenterActivity activity;

    ReplyCallback(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(String articleId, String commentId, String floor,
            String displayName) {
        // Closes the emoticon panel and clears replyHelper before the new ids are set, so nothing
        // from an earlier reply carries over.
        activity.commentPanel.inputView.setEmoticonPanelShown(false);
        activity.replyHelper.clear();
        // Names over 10 characters are cut to 10 plus two dots: a 14-character name becomes 12
        // characters. A null name would throw here.
        if (displayName.length() > 10) {
            displayName = (new StringBuilder())
                    .append(displayName.substring(0, 10)).append("..")
                    .toString();
        }
        // Wraps the name in a fixed prefix and suffix to form the label that goes into the reply
        // item.
        displayName = (new StringBuilder()).append("\u56DE\u590D ")
                .append(displayName).append("\uFF1A").toString();
        activity.replyHelper.setArticleId(articleId);
        activity.replyHelper.setCommentId(commentId);
        // floor is passed through unchanged; the message menu supplies the message's item id here.
        InputPresenter.CommentReplyItem replyItem = new InputPresenter.CommentReplyItem(displayName,
                articleId, commentId, floor);
        activity.commentPanel.setReplyItem(replyItem);
    }
}
