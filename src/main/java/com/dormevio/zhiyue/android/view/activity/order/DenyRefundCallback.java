/*
 * Reports the result of the denyRefund request sent by DenyRefundDialogListener. onBegin shows the
 * activity's header progress bar, and handle passes the result to onDenyRefundResult, which hides
 * the bar, dismisses the holder's progress dialog and then either reloads the orders or shows an
 * error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class DenyRefundCallback implements ActionCallbacks.ActionCallback {

    /**
     * The dialog listener, whose parent click listener holds the list item holder.
     */
    private final DenyRefundDialogListener parent;

    DenyRefundCallback(DenyRefundDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        // A null result passes the cast, but a non-null object that is not an ActionMessage throws
        // ClassCastException.
        onDenyRefundResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    public void onDenyRefundResult(Exception e, ActionMessage result,
                                   int extra) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // The dialog may be null, so it is checked before dismiss.
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        // Success needs no exception, a non-null result and code 0. Any other code takes the error
        // branch.
        if (e == null && result != null && 0 == result.getCode()) {
            // The change counter is raised and the list reloaded so the refund shows its new
            // state.
            ++parent.parent.holder.activity.orderChangeCount;
            parent.parent.holder.activity.reloadOrders();
            parent.parent.holder.activity.showToastRes(R.string.order_deny_refund_success);
        } else {
            // For example, an exception "io" with a null result gives the fail text plus "io". A
            // null message appends "null".
            String errorStr = parent.parent.holder.activity
                    .getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.parent.holder.activity.showToast(errorStr);
        }
    }

}
