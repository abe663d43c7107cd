/*
 * When clicked, opens the clip application page for the product currently selected in the product
 * list, reading the product id and clip id through the holder's outer activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开当前产品的 ShopProductApplyClipActivity 页面
 */
@NBSInstrumented
class EditClipClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;
    EditClipClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The last argument is true only when the selected product's type is 2. The value 3 is
        // passed as is.
        ShopProductApplyClipActivity.start(holder.outer.getActivity(),
                holder.outer.selectedProduct.getId(),
                holder.outer.clipId,
                3,
                (holder.outer.selectedProduct.getType() == 2));
        NBSEventTraceEngine.onClickEventExit();
    }
}
