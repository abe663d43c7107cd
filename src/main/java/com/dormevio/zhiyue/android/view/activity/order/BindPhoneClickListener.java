/*
 * Confirm-dialog listener that opens the phone-binding page on top of the order edit activity when
 * the dialog button is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements ConfirmDialog.ConfirmDialogListener {
    final OrderDetailEditActivity activity;
    BindPhoneClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    // 打开绑定手机页面
    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // The arguments 12, an empty string and "bind" are fixed, so every click starts the same
        // binding flow.
        VipBindPhoneActivity.start(activity.getActivity(), 12, "", "bind");
        // This exit call pairs with the enter call above so the traced click event is closed.
        NBSEventTraceEngine.onClickEventExit();
    }
}
