/*
 * Sends a status update for the activity's selected product alone, as a one-entry map from product
 * id to item id with false as the status flag. It hands the clicked view to OnlineResultCallback
 * so that callback can relabel the row once the result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class ProductOnlineListener implements View.OnClickListener {
    final ProductItemHolder holder;

    ProductOnlineListener(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Map<String, String> products = new HashMap();
        // activity.selectedProduct must not be null when this runs; unlike ProductPutawayListener,
        // editability is not checked.
        products.put(this.holder.activity.selectedProduct.getId(), this.holder.activity.selectedProduct.getItemId());
        new OrderRequester(((ZhiyueApplication) this.holder.activity.getApplicationContext()).getApi()).updateProductStatus(products, false, new OnlineResultCallback(this, view));
        ((TextView) view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_putaway);
        NBSEventTraceEngine.onClickEventExit();
    }
}
