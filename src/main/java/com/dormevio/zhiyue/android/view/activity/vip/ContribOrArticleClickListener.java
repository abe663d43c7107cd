/*
 * Opens either the contribution or the article behind a notice row. It reports the opened id to
 * the action dispatcher first, then opens the item with the adapter's article fetcher, using the
 * tabloid path whenever the message carries a tabloid item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ContribArticleViewHolder;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.FloatIconType;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.ItemLinkType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContribOrArticleClickListener implements View.OnClickListener {
    final ContribArticleViewHolder holder;
    final Message message;


    ContribOrArticleClickListener(ContribArticleViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // A contribution is reported as a NORMAL link, while the article fallback is reported as
        // UNKNOW; both open the item through the same fetcher calls.
        if (message.getContrib() != null) {
            ActionDispatcher.dispatch(ItemLinkHelper.build(FloatIconType.MESSAGE_NOTICE, message.getContrib().getId(), ItemLinkType.NORMAL));
            // The same tabloid item id is paired with the contribution id here, and with the
            // article id in the other branch.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleFetcher.openTabloidArticle(message.getTabloidItemId(), message.getContrib().getId());
            } else {
                holder.adapter.articleFetcher.openArticle(message.getContrib().getId(), false, 1);
            }
        } else {
            // With no contribution, the article must be non-null, or reading its id fails.
            ActionDispatcher.dispatch(ItemLinkHelper.build(FloatIconType.MESSAGE_NOTICE, message.getArticle().getId(), ItemLinkType.UNKNOW));
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleFetcher.openTabloidArticle(message.getTabloidItemId(), message.getArticle().getId());
            } else {
                holder.adapter.articleFetcher.openArticle(message.getArticle().getId(), false, 1);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }

}
