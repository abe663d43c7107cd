/*
 * Plays feedback on a product row when it is clicked. The row's animation view runs the selected
 * animation if this row's product is the list's selected product, and the deselected animation
 * otherwise. The click only reads the selection and does not change it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 产品动画点击监听器
 */
@NBSInstrumented
class ProductAnimationClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;         // 产品条目的holder
    final OrderProductMeta product;                 // 当前产品

    // 选择动画
    final Animation selectedAnimation;

    // 反选择动画
    final Animation deselectedAnimation;

    ProductAnimationClickListener(ShopProductListActivity.ProductHolder holder, OrderProductMeta product, Animation selectedAnimation, Animation deselectedAnimation) {
        this.holder = holder;
        this.product = product;
        this.selectedAnimation = selectedAnimation;
        this.deselectedAnimation = deselectedAnimation;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 当前产品为选中产品时播放选择动画,否则播放反选择动画
        if (holder.outer.selectedProduct == product) {
            holder.animationView.startAnimation(selectedAnimation);
        } else {
            holder.animationView.startAnimation(deselectedAnimation);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
