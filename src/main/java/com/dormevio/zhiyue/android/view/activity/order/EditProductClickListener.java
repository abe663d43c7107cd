package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 编辑操作
 */
@NBSInstrumented
class EditProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;
    final OrderProductMeta product;

    EditProductClickListener(ShopProductListActivity.ProductHolder holder, OrderProductMeta product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 检查当前是否可编辑
        if (!holder.outer.currentProduct.isProductEditable()) {
            holder.outer.showToast(R.string.product_can_not_eidt);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Type 2 and type 1 each map to their own boolean flag, and stock is sent as a string. The
        // later editable flag comes from this row's product, not from the current product.
        OrderProductDetailEditActivity.start(holder.outer.getActivity(), holder.outer.currentProduct.getId(), holder.outer.itemId, holder.outer.shopName, holder.outer.shopAddress, holder.outer.shopPhone, holder.outer.shopHours, holder.outer.clipId, holder.outer.shopStatus, holder.outer.currentProduct.getImages(), holder.outer.currentProduct.getName(), holder.outer.currentProduct.getDesc(), holder.outer.currentProduct.getPrice(), holder.outer.currentProduct.getRegularPrice(), holder.outer.currentProduct.getStock() + "", holder.outer.currentProduct.isProductPin(), holder.outer.currentProduct.getType() == 2, holder.outer.currentProduct.getType() == 1, holder.outer.currentProduct.getGroupPrice(), holder.outer.currentProduct.getGroupMinAmount(), holder.outer.currentProduct.getGroupMaxAmount(), holder.outer.currentProduct.getGroupLimit(), holder.outer.currentProduct.getGroupStartTime(), holder.outer.currentProduct.getGroupCloseTime(), holder.outer.currentProduct.getGroupNotice(), holder.outer.currentProduct.getDeliveryTime(), holder.outer.currentProduct.getDeliveryArea(), holder.outer.currentProduct.getGroupStatus(), product.isProductEditable(), false, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
