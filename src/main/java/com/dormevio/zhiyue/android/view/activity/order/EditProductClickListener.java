/*
 * Handles the edit button of a product row. It first checks whether the list's selected product
 * may be edited and shows a toast if not. Otherwise it opens the product edit page, copying that
 * product's fields and the shop's details into the start arguments.
 */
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
        if (!holder.outer.selectedProduct.isProductEditable()) {
            holder.outer.showToastRes(R.string.product_can_not_eidt);
            // Exit is called before the early return so the traced enter is still paired when the
            // edit is refused.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Type 2 and type 1 go in as two separate booleans. Stock becomes a string by
        // concatenation, so 15 turns into "15". The editable flag near the end comes from this
        // row's own product, while every other product field comes from the list's selected
        // product.
        OrderProductDetailEditActivity.start(holder.outer.getActivity(), holder.outer.selectedProduct.getId(), holder.outer.itemId, holder.outer.shopName, holder.outer.shopAddress, holder.outer.shopPhone, holder.outer.shopHours, holder.outer.clipId, holder.outer.shopStatus, holder.outer.selectedProduct.getImages(), holder.outer.selectedProduct.getName(), holder.outer.selectedProduct.getDesc(), holder.outer.selectedProduct.getPrice(), holder.outer.selectedProduct.getRegularPrice(), holder.outer.selectedProduct.getStock() + "", holder.outer.selectedProduct.isProductPin(), holder.outer.selectedProduct.getType() == 2, holder.outer.selectedProduct.getType() == 1, holder.outer.selectedProduct.getGroupPrice(), holder.outer.selectedProduct.getGroupMinAmount(), holder.outer.selectedProduct.getGroupMaxAmount(), holder.outer.selectedProduct.getGroupLimit(), holder.outer.selectedProduct.getGroupStartTime(), holder.outer.selectedProduct.getGroupCloseTime(), holder.outer.selectedProduct.getGroupNotice(), holder.outer.selectedProduct.getDeliveryTime(), holder.outer.selectedProduct.getDeliveryArea(), holder.outer.selectedProduct.getGroupStatus(), product.isProductEditable(), false, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
