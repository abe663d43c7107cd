/*
 * Sends setProductTop for the activity's selected product within activity.itemId with false as the
 * flag, leaving the result and the clicked view to UntopResultCallback; it mirrors
 * ProductTopListener apart from the flag and callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductUntopListener implements View.OnClickListener {
    final ProductItemHolder holder;

    ProductUntopListener(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // activity.selectedProduct must not be null when this runs.
        new OrderRequester(((ZhiyueApplication) this.holder.activity.getApplicationContext()).getApi()).setProductTop(this.holder.activity.itemId, this.holder.activity.selectedProduct.getId(), false, new UntopResultCallback(this, view));
        NBSEventTraceEngine.onClickEventExit();
    }
}
