/*
 * Shows the VIP dialog for the order behind a tapped view in the list, after hiding the soft
 * keyboard. VipDialogResultListener is passed along so that a successful dialog reloads the
 * orders.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipDialogClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter adapter;

    VipDialogClickListener(OrderPlacedListActivity.OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When no order is found for the view, no dialog is shown.
        OrderOrderMeta orderMeta = adapter.getOrderMeta(v);
        if (orderMeta != null) {
            ActivityUtils.hideSoftInput(v);
            // A new dialog is built on each tap, holding the order read at that moment.
            new VipDialog(adapter.listActivity.getActivity(), orderMeta, new VipDialogResultListener(this)).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
