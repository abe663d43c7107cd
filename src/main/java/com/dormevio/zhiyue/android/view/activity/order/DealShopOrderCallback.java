/*
 * Handles the reply to confirmOrder from DealShopOrderClickListener. On begin it shows the header
 * progress view. On result it hides that view, re-enables the tapped view and dismisses the
 * adapter's progress dialog when one exists, then checks the returned order: code 0 with no
 * exception counts the change, reloads the list and shows a success toast, and any other outcome
 * shows action_fail plus the exception and order messages.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

class DealShopOrderCallback implements OrderRequester.OrderActionCallback {

    final DealShopOrderClickListener dealClickListener;
    final View view;

    DealShopOrderCallback(DealShopOrderClickListener dealClickListener, View view) {
        this.dealClickListener = dealClickListener;
        this.view = view;
    }

    @Override
    public void onBegin() {
        dealClickListener.adapter.listActivity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderResult(Exception exception, OrderOrderMeta orderMeta) {
        dealClickListener.adapter.listActivity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // This cleanup runs before the result check, so the view and the dialog are reset on both
        // success and failure.
        view.setEnabled(true);
        if (null != dealClickListener.adapter.progressDialog) {
            dealClickListener.adapter.progressDialog.dismiss();
        }
        // The reply is an OrderOrderMeta rather than an ActionMessage, so the code and message
        // come from the order itself; a null order with no exception counts as failure.
        if (exception == null && orderMeta != null && orderMeta.getCode() == 0) {
            dealClickListener.adapter.listActivity.orderChangeCount++;
            dealClickListener.adapter.listActivity.reloadOrders();
            dealClickListener.adapter.listActivity.showToastRes(R.string.order_confirmed_shop_text);
        } else {
            String toast = dealClickListener.adapter.listActivity.getString(R.string.action_fail);
            toast += exception != null ? exception.getMessage() : "";
            toast += orderMeta != null ? orderMeta.getMessage() : "";
            dealClickListener.adapter.listActivity.showToast(toast);
        }
    }

}
