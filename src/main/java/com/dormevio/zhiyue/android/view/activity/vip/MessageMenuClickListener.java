/*
 * Handles a choice in the adapter's menu dialog for one message at one list position. Choice 0
 * turns the message into the adapter's reply target and notifies the reply callback. Choice 1
 * opens the contribution or article that the message belongs to, and choice 2 only closes the
 * dialog. The listener reads and writes the adapter's replyTarget, pullList, dialog and
 * articleFetcher fields, so these must be set before the menu is shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;

class MessageMenuClickListener implements DialogInterface.OnClickListener {
    final MessageListAdapter adapter;
    final Message message;
    /**
     * Row index of the message, used to select that row in the list after a reply is set up.
     */
    final int position;

    MessageMenuClickListener(MessageListAdapter adapter, Message message,
            int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any value other than 0, 1 or 2 matches no case and leaves the dialog open.
        switch (which) {
        case 0:
            CommentMessage commentTarget = new CommentMessage();
            // A contribution id wins over an article id. If the message has neither, the article
            // id stays unset on the reply target.
            if (message.getContrib() != null) {
                commentTarget
                        .setArticleId(new Long(message.getContrib().getId()));
            } else if (message.getArticle() != null) {
                commentTarget
                        .setArticleId(new Long(message.getArticle().getId()));
            }
            // The message's own id becomes the comment being replied to, and its user's name
            // becomes the display name.
            commentTarget.setCommentId(new Long(message.getId()));
            commentTarget.setDisplayName(message.getUser().getName());
            // The callback gets the ids read back from replyTarget, so it sees whatever setComment
            // stored. The message's item id is passed in the floor slot.
            adapter.replyTarget.setComment(commentTarget, false);
            if (adapter.replyCallback != null) {
                adapter.replyCallback.onReply(
                        adapter.replyTarget.getArticleId(),
                        adapter.replyTarget.getCommentId(),
                        message.getItemId(), message.getUser().getName());
            }
            // Selects the tapped row in the list before the dialog closes.
            adapter.pullList.getRefreshableView().setSelection(position);
            adapter.dialog.dismiss();
            break;

        case 1:
            // Uses the same contribution-first rule as the reply branch. The current user's
            // block-comment setting is passed to openContrib.
            if (message.getContrib() != null) {
                adapter.openContrib(
                        adapter.activity,
                        message.getContrib(),
                        (adapter.zhiyueApplication.getZhiyueModel().getUser())
                                .getBlockComment());
            } else if (message.getArticle() != null) {
                String itemId = message.getArticle().getId();
                ActionDispatcher
                        .dispatch(ItemLinkHelper.build(
                                ItemLinkHelper.Source.MESSAGE_NOTICE,
                                itemId,
                                ItemLinkHelper.ItemLinkType.UNKNOW));
                // A non-blank tabloid item id opens the tabloid form of the article; otherwise the
                // plain article opens.
                if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                    adapter.articleFetcher.openTabloidArticle(message.getTabloidItemId(),
                            itemId);
                } else {
                    adapter.articleFetcher.openArticle(itemId, false, 1);
                }
            }
            adapter.dialog.dismiss();
            break;

        case 2:
            adapter.dialog.dismiss();
            break;
        }
    }
}
