/*
 * Reacts to success in the VIP dialog by raising the list activity's order change count and then
 * reloading the orders, the same steps the other success paths take.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.vip.VipDialog;

class VipDialogResultListener implements VipDialog.VipDialogListener {

    final VipDialogClickListener vipClickListener;

    VipDialogResultListener(VipDialogClickListener vipClickListener) {
        this.vipClickListener = vipClickListener;
    }

    @Override
    public void onSuccess() {
        vipClickListener.adapter.listActivity.orderChangeCount++;
        vipClickListener.adapter.listActivity.reloadOrders();
    }

}
