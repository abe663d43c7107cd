/*
 * Makes a span of text clickable so that a tap opens the article at the stored url, dropping taps
 * that come too soon after the last accepted one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.RedPacketViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLinkSpan extends ClickableSpan {
    /**
     * Time in milliseconds of the last accepted tap; starting at zero lets the first tap through.
     */
    long lastClickTime = 0;
    final RedPacketViewHolder holder;
    final String url;


    ArticleLinkSpan(RedPacketViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);

        // ignore repeated clicks within one second
        long currentTimeMillis = System.currentTimeMillis();
        // Example: after an accepted tap at 5000, a tap at 5400 is dropped and one at 6000 passes;
        // a reading at or before 5000 also passes, so a clock set backwards does not block taps.
        if (currentTimeMillis <= lastClickTime || currentTimeMillis - lastClickTime >= 1000) {
            new ArticleFetcher(holder.adapter.activity).openArticle(url, false, 1);
            lastClickTime = currentTimeMillis;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
