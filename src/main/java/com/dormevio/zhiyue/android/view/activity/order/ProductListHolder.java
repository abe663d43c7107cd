/*
 * Wires the two batch buttons under the shop product list. On the online button it gathers the
 * ticked rows from ShopProductListActivity's shared selection map and sends their status change in
 * one request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

import java.util.HashMap;
import java.util.Map;

/** The batch bar under the product list: takes the ticked products off the shelf, or puts them on sale. */
class ProductListHolder implements View.OnClickListener {
    final ShopProductListActivity activity;

    ProductListHolder(ShopProductListActivity activity) {
        this.activity = activity;
        activity.findViewById(R.id.btn_batch_offline).setOnClickListener(new BatchOnlineListener(activity));
        activity.findViewById(R.id.btn_batch_online).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> products = new HashMap<>();
        // Keys are positions into productList and values are tick states; each ticked product adds
        // its id mapped to its item id, so a product ticked twice yields one entry.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedMap.entrySet()) {
            if (entry.getValue()) {
                OrderProductMeta product = activity.productList.get(entry.getKey());
                products.put(product.getId(), product.getItemId());
            }
        }
        // With nothing ticked only a toast is shown and no request is sent.
        if (products.isEmpty()) {
            activity.showToastRes(R.string.less_choose_one);
            return;
        }
        new OrderRequester(((ZhiyueApplication) activity.getApplication()).getApi())
                .updateProductStatus(products, false, new BatchOnlineCallback(this));
    }
}
