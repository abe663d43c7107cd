/*
 * Handles a tap on an article message row: it sets the statistics center, reports the article id
 * through the action dispatcher, then opens the article through the adapter's shared article
 * fetcher. It takes the tabloid path when the message carries a tabloid item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ArticleItemViewHolder;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.FloatIconType;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.ItemLinkType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    /**
     * Used only to reach the adapter and its article fetcher when the click fires.
     */
    final ArticleItemViewHolder holder;
    final Message message;


    ArticleClickListener(ArticleItemViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);

        // The message's article must be non-null here, since its id is read for the link and again
        // for whichever open call follows.
        ActionDispatcher.dispatch(ItemLinkHelper.build(FloatIconType.MESSAGE_NOTICE, this.message.getArticle().getId(), ItemLinkType.UNKNOW));
        // A blank tabloid item id falls through to the plain open with the fixed arguments false
        // and 1.
        if (StringUtils.isNotBlank(this.message.getTabloidItemId())) {
            this.holder.adapter.articleFetcher.openTabloidArticle(this.message.getTabloidItemId(), this.message.getArticle().getId());
        } else {
            this.holder.adapter.articleFetcher.openArticle(this.message.getArticle().getId(), false, 1);
        }

        NBSEventTraceEngine.onClickEventExit();
    }

}
