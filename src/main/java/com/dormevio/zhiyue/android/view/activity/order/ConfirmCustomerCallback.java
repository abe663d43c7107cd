/*
 * Reports the result of the confirmOrder request sent by ConfirmCustomerDialogListener. onBegin
 * shows the activity's header progress bar, and handle passes the result to onConfirmResult, which
 * hides the bar, dismisses the holder's progress dialog and then either reloads the orders or
 * shows an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class ConfirmCustomerCallback implements ActionCallbacks.ActionCallback {

    /**
     * The dialog listener, whose parent click listener holds the list item holder used below.
     */
    private final ConfirmCustomerDialogListener parent;

    ConfirmCustomerCallback(ConfirmCustomerDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        // A null result passes the cast, but any non-null object that is not an ActionMessage
        // throws ClassCastException.
        onConfirmResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onConfirmResult(Exception e, ActionMessage result, int extra) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        // Success needs no exception, a non-null result and code 0. Any nonzero code, for example
        // 2, is a failure.
        if (e == null && result != null && 0 == result.getCode()) {
            // The change counter is raised before the reload, so the activity records that an
            // order changed.
            ++parent.parent.holder.activity.orderChangeCount;
            parent.parent.holder.activity.reloadOrders();
            parent.parent.holder.activity.showToastRes(R.string.order_paied_to_shop);
        } else {
            // For example, a null exception and a result with message "denied" give the fail text
            // followed by "denied". An exception whose message is null appends "null".
            String errorStr = parent.parent.holder.activity
                    .getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.parent.holder.activity.showToast(errorStr);
        }
    }

}
