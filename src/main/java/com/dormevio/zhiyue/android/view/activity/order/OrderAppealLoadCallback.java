/*
 * Receives the loaded order for the appeal page. On success it stores the order on the activity
 * and then builds the views. onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

/**
 * 申诉页订单加载回调
 */
class OrderAppealLoadCallback implements OrderRequester.OrderActionCallback {
    final OrderCustomerAppealActivity activity;
    OrderAppealLoadCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onOrderResult(Exception exception, OrderOrderMeta result) {
        // A null result with no exception also lands here, so the error toast is then passed a
        // null exception.
        if (exception != null || result == null) {
            ToastUtils.showError(activity.getActivity(), exception);
        } else {
            // orderMeta is set before initView is called, so the views are built after the order
            // is in place.
            activity.orderMeta = result;
            activity.initView();
        }
    }
}
