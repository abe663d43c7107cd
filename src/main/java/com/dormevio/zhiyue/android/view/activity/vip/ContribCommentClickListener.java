/*
 * Handles a tap on a comment notice row. After clearing any selection held by the adapter, it
 * opens the message's contribution if there is one; otherwise it opens the article, reports the
 * article id to the action dispatcher, and takes the tabloid path when a tabloid item id is
 * present.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ItemHolder;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.FloatIconType;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.ItemLinkType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContribCommentClickListener implements View.OnClickListener {
    final ItemHolder holder;
    final Message message;


    ContribCommentClickListener(ItemHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Selection is cleared whichever branch runs, even when the message has neither a
        // contribution nor an article and nothing opens.
        if (holder.adapter.selectedItems != null) {
            holder.adapter.selectedItems.clear();
        }
        if (message.getContrib() != null) {
            // The contribution takes precedence over the article; the current user's block-comment
            // setting is passed along, so the model's user must be non-null here.
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(), holder.adapter.zhiyueApplication.getZhiyueModel().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String id = message.getArticle().getId();
            ActionDispatcher.dispatch(ItemLinkHelper.build(FloatIconType.MESSAGE_NOTICE, id, ItemLinkType.UNKNOW));
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleFetcher.openTabloidArticle(message.getTabloidItemId(), id);
            } else {
                holder.adapter.articleFetcher.openArticle(id, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
