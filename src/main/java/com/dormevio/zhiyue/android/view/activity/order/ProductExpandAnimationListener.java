/*
 * Runs when a row's expand or collapse animation ends. It toggles the activity's selectedProduct
 * between this row's product and null, sets the arrow icon to match, and redraws the list. Since
 * selectedProduct is one field, picking this product replaces any other selection.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class ProductExpandAnimationListener implements Animation.AnimationListener {
    final ProductItemHolder holder;
    final OrderProductMeta product;

    ProductExpandAnimationListener(ProductItemHolder holder, OrderProductMeta product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Compared by reference, so only the very same product object counts as selected.
        if (this.holder.activity.selectedProduct == this.product) {
            this.holder.activity.selectedProduct = null;
            this.holder.arrowImage.setImageResource(R.drawable.product_item_option_down);
        } else {
            this.holder.activity.selectedProduct = this.product;
            this.holder.arrowImage.setImageResource(R.drawable.product_item_option_up);
        }
        this.holder.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
