/*
 * Places the phone call once the user confirms the dialog shown by CallCustomerClickListener. It
 * builds a tel: URI from the order's "tel" data value and hands it, with the list activity, to
 * ActivityUtils.callPhone.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialPhoneClickListener implements ConfirmDialog.ConfirmDialogListener {

    final CallCustomerClickListener callClickListener;

    DialPhoneClickListener(CallCustomerClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The number is read again from the same order held by the call listener, so a value 12345
        // becomes "tel:12345".
        ActivityUtils.callPhone(callClickListener.holder.adapter.listActivity.getActivity(),
                "tel:" + callClickListener.orderMeta.getData().get("tel"));
        NBSEventTraceEngine.onClickEventExit();
    }

}
