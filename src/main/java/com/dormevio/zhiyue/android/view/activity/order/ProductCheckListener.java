/*
 * Toggles the checked flag stored for one row position in the holder's checkedMap, then has the
 * holder redraw through refreshChecked with the same map and the row list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ProductCheckListener implements View.OnClickListener {
    final ProductItemHolder holder;
    /**
     * Row index used as the key into checkedMap.
     */
    final int position;
    final List rowItems;

    ProductCheckListener(ProductItemHolder holder, int position, List rowItems) {
        this.holder = holder;
        this.position = position;
        this.rowItems = rowItems;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position needs an entry in checkedMap, since a missing one would unbox null and
        // throw.
        if (this.holder.checkedMap.get(this.position)) {
            this.holder.checkedMap.put(this.position, false);
            this.holder.refreshChecked(this.holder.checkedMap, this.rowItems);
        } else {
            this.holder.checkedMap.put(this.position, true);
            this.holder.refreshChecked(this.holder.checkedMap, this.rowItems);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
