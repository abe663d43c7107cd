/*
 * Handles the reply to a cancel-order status update. onBegin shows the list header's progress
 * view, and the result path hides it, dismisses the adapter's progress dialog if there is one, and
 * then either counts the change, reloads the orders and shows a success toast, or shows a failure
 * toast. It reaches the activity through the chain of confirm listener, cancel click listener and
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class CancelOrderCallback implements ActionCallbacks.ActionCallback {

    final CancelOrderConfirmListener cancelDialogListener;

    CancelOrderCallback(CancelOrderConfirmListener cancelDialogListener) {
        this.cancelDialogListener = cancelDialogListener;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        // The generic result is cast to ActionMessage, so a result of another type would throw
        // ClassCastException here.
        onActionResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        cancelDialogListener.cancelClickListener.adapter.listActivity.findViewById(
                R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onActionResult(Exception e, ActionMessage result, int extra) {
        cancelDialogListener.cancelClickListener.adapter.listActivity.findViewById(
                R.id.header_progress).setVisibility(View.GONE);
        // The null check keeps this from failing when the adapter holds no progress dialog.
        if (null != cancelDialogListener.cancelClickListener.adapter.progressDialog) {
            cancelDialogListener.cancelClickListener.adapter.progressDialog.dismiss();
        }
        // Success needs all three: no exception, a non-null message and code 0. Anything else,
        // including a null result with no exception, takes the failure branch.
        if (e == null && result != null && result.getCode() == 0) {
            // Raises the shared change counter, which every success path in these listeners also
            // increments.
            cancelDialogListener.cancelClickListener.adapter.listActivity.orderChangeCount++;
            cancelDialogListener.cancelClickListener.adapter.listActivity.reloadOrders();
            cancelDialogListener.cancelClickListener.adapter.listActivity.showToastRes(R.string.order_cancel_success_text);
        } else {
            String toast = cancelDialogListener.cancelClickListener.adapter.listActivity.getString(R.string.action_fail);
            // The toast is action_fail followed by the exception message and then the server
            // message, each added only when present; with no exception and a server message
            // "busy", it reads action_fail plus "busy".
            toast += e != null ? e.getMessage() : "";
            toast += result != null ? result.getMessage() : "";
            cancelDialogListener.cancelClickListener.adapter.listActivity.showToast(toast);
        }
    }

}
