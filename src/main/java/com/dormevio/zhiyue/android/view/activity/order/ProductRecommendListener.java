/*
 * Opens ProductRecommendActivity for the id of the activity's selected product, started from
 * activity.getActivity(); selectedProduct must not be null when this is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductRecommendListener implements View.OnClickListener {
    final ProductItemHolder holder;

    ProductRecommendListener(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ProductRecommendActivity.start(this.holder.activity.getActivity(), this.holder.activity.selectedProduct.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
