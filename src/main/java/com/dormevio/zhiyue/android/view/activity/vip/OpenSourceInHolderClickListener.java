/*
 * Opens the content a message refers to, from an item row. The pending reply target is cleared
 * first. A contribution then opens through the adapter; otherwise an item-link action is
 * dispatched and the article opens through the article fetcher.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSourceInHolderClickListener implements View.OnClickListener {
    final MessageListAdapter.ItemHolder holder;
    final Message message;

    OpenSourceInHolderClickListener(MessageListAdapter.ItemHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Runs before opening so a reply set up earlier does not stay attached. The null check
        // covers an adapter without a reply target.
        if (holder.adapter.replyTarget != null) {
            holder.adapter.replyTarget.clear();
        }
        // A contribution wins over an article. With neither present, the tap only clears the reply
        // target.
        if (message.getContrib() != null) {
            holder.adapter.openContrib(
                    holder.adapter.activity,
                    message.getContrib(),
                    (holder.adapter.zhiyueApplication.getZhiyueModel().getUser())
                            .getBlockComment());
        } else if (message.getArticle() != null) {
            String itemId = message.getArticle().getId();
            // Sends an item-link action with the message-notice source before the article itself
            // opens.
            ActionDispatcher
                    .dispatch(ItemLinkHelper.build(
                            ItemLinkHelper.Source.MESSAGE_NOTICE,
                            itemId, ItemLinkHelper.ItemLinkType.UNKNOW));
            // A non-blank tabloid item id selects the tabloid view; otherwise the plain article
            // opens.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleFetcher.openTabloidArticle(
                        message.getTabloidItemId(), itemId);
            } else {
                holder.adapter.articleFetcher.openArticle(itemId, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
