/*
 * Opens the product detail screen for a product row and reports the tap. It sets the statistics
 * center, starts the detail screen by the message's item id, then dispatches a PRODUCT item link
 * with the same id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ProductViewHolder;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.FloatIconType;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper.ItemLinkType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {
    final ProductViewHolder holder;
    final Message message;


    ProductDetailClickListener(ProductViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);

        // The item id is read straight from the message rather than from a nested object, so only
        // the message itself must be non-null here; both boolean flags are passed as false.
        OrderProductDetailInfoActivity.start(holder.adapter.activity, message.getItemId(), false, false);
        ActionDispatcher.dispatch(ItemLinkHelper.build(FloatIconType.MESSAGE_NOTICE, message.getItemId(), ItemLinkType.PRODUCT));
        NBSEventTraceEngine.onClickEventExit();
    }
}
