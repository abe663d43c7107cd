/*
 * Opens the product detail edit screen from the order edit dialog, filling it from the dialog's
 * item and product fields, and then closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditDetailClickListener implements View.OnClickListener {

    final OrderEditDialog.OrderEditDialogHolder editHolder;

    EditDetailClickListener(OrderEditDialog.OrderEditDialogHolder editHolder) {
        this.editHolder = editHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every value comes from the dialog, so the dialog must already hold the product data;
        // null goes in as the second argument and 1 as the request code.
        OrderProductDetailEditActivity.startForResult(editHolder.dialog.activity, null,
                editHolder.dialog.itemId, editHolder.dialog.productTitle, editHolder.dialog.productPrice, editHolder.dialog.productCount,
                editHolder.dialog.productDesc, editHolder.dialog.productImages, editHolder.dialog.productExtras, true, 1);
        // Dismissal follows the launch call, which has already read the dialog's fields.
        editHolder.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
