/*
 * Reports the result of the refundOrder request sent by RefundOrderDialogListener. onBegin shows
 * the activity's header progress bar, and handle passes the result to onRefundResult, which hides
 * the bar, dismisses the holder's progress dialog and then either reloads the orders or shows an
 * error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class RefundOrderCallback implements ActionCallbacks.ActionCallback {

    /**
     * The dialog listener, whose parent click listener holds the list item holder.
     */
    private final RefundOrderDialogListener parent;

    RefundOrderCallback(RefundOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        // A null result passes the cast, but a non-null object that is not an ActionMessage throws
        // ClassCastException.
        onRefundResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onRefundResult(Exception e, ActionMessage result, int extra) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // The dialog may be null, so it is checked before dismiss.
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        // Success needs no exception, a non-null result and code 0. Any other code is a failure.
        if (e == null && result != null && 0 == result.getCode()) {
            // The change counter is raised and the orders reloaded so the refunded order shows its
            // new state.
            ++parent.parent.holder.activity.orderChangeCount;
            parent.parent.holder.activity.reloadOrders();
            parent.parent.holder.activity.showToastRes(R.string.order_refund_success_from_shop);
        } else {
            // For example, a null exception and a result with message "limit" give the fail text
            // plus "limit". A null exception message appends "null".
            String errorStr = parent.parent.holder.activity
                    .getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.parent.holder.activity.showToast(errorStr);
        }
    }
}
