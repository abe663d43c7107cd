package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Loads the first product image, then shows the share dialog from the image callback.
 */
@NBSInstrumented
class ShareOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder;
    final OrderOrderMeta orderMeta;

    ShareOrderClickListener(OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder,
                            OrderOrderMeta orderMeta) {
        this.holder = holder;
        this.orderMeta = orderMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Stays empty when there are no products, or the first has no images, and the callback
        // then falls back to the app icon.
        String imageurl = "";
        if (orderMeta.getProducts() != null && orderMeta.getProducts().size() > 0
                && orderMeta.getProducts().get(0).getImages() != null && orderMeta.getProducts().get(0).getImages().length > 0) {
            imageurl = orderMeta.getProducts().get(0).getImages()[0];
        }
        // load the first product image before opening the share dialog
        ((ZhiyueApplication) holder.adapter.listActivity.getApplication())
                .getImageLoader()
                .loadImage(imageurl, 100, 100,
                        new ImageView(holder.adapter.listActivity.getActivity()),
                        new ShareImageLoadCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
