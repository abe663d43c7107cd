/*
 * Click handler that opens the order product detail screen for a stored product id. When feed info
 * exists, it also logs the feed click with the list position.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenOrderProductClickListener implements View.OnClickListener {

    String productId;
    long position;
    MixFeedItemBvo feedItem;
    FeedInfoBvo feedInfo;
    ArticleListAdapter adapter;

    OpenOrderProductClickListener(final ArticleListAdapter adapter, final String productId, final FeedInfoBvo feedInfo,
                                  final MixFeedItemBvo feedItem, final long position) {
        this.adapter = adapter;
        this.productId = productId;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Navigation happens before logging. When feedInfo is set, feedItem must also be non-null,
        // because its type is read.
        OrderProductDetailInfoActivity.start(adapter.activity, productId, false,
                false);

        // 记录：区别按那一项
        if (feedInfo != null) {
            // The position is sent as a string, so 7 is logged as "7".
            ActionDispatcher.logFeedClick(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    "" + position, "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
