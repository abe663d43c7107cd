/*
 * For the activity's selected product, sends a one-entry status update with true as the flag, but
 * only when the product is editable. Otherwise it shows the product_can_not_pin toast and sends
 * nothing. The result and the clicked view go to PutawayResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class ProductPutawayListener implements View.OnClickListener {
    final ProductItemHolder holder;

    ProductPutawayListener(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // activity.selectedProduct must not be null here, or this throws before any request.
        if (this.holder.activity.selectedProduct.isProductEditable()) {
            Map<String, String> products = new HashMap();
            products.put(this.holder.activity.selectedProduct.getId(), this.holder.activity.selectedProduct.getItemId());
            new OrderRequester(((ZhiyueApplication) this.holder.activity.getApplicationContext()).getApi()).updateProductStatus(products, true, new PutawayResultCallback(this, view));
            // Exit is reported on both paths so each enter has one matching exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.holder.activity.showToastRes(R.string.product_can_not_pin);
        NBSEventTraceEngine.onClickEventExit();
    }
}
