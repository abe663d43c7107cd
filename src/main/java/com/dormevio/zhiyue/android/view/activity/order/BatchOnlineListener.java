/*
 * Turns the rows ticked in ShopProductListActivity.selectedMap into one status update. Each ticked
 * position is looked up in the activity's productList, and its id and item id are collected. If
 * any ticked product is not editable, the whole batch is refused with a toast; with nothing
 * ticked, less_choose_one is shown. Otherwise a single request with true as the flag goes out, and
 * BatchOfflineCallback handles it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class BatchOnlineListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    BatchOnlineListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Map<String, String> products = new HashMap();
        List<Integer> indexList = new ArrayList();
        // Entries whose value is false stay in the map but are skipped.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedMap.entrySet()) {
            if (entry.getValue()) {
                indexList.add(entry.getKey());
            }
        }
        if (indexList.size() > 0) {
            for (Integer index : indexList) {
                // Keys of selectedMap are positions in productList, so a key at or past its size
                // throws.
                String productId = this.activity.productList.get(index).getId();
                String itemId = this.activity.productList.get(index).getItemId();
                if (this.activity.productList.get(index).isProductEditable()) {
                    products.put(productId, itemId);
                } else {
                    this.activity.showToastRes(R.string.product_can_not_pin);
                    // Exit is reported before the early return so each enter keeps a matching
                    // exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            new OrderRequester(((ZhiyueApplication) this.activity.getApplicationContext()).getApi()).updateProductStatus(products, true, new BatchOfflineCallback(this));
        } else {
            this.activity.showToastRes(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
