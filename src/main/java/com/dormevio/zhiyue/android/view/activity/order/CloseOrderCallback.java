/*
 * Reports the result of the confirmOrder request sent by CloseOrderDialogListener. onBegin shows
 * the activity's header progress bar, and handle passes the result to onCloseResult, which hides
 * the bar, dismisses the holder's progress dialog and then either reloads the order list or shows
 * an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class CloseOrderCallback implements ActionCallbacks.ActionCallback {

    /**
     * Two hops up the chain (dialog listener, then click listener) reach the list item holder and
     * its activity.
     */
    final CloseOrderDialogListener parent;

    CloseOrderCallback(CloseOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        // A null result passes the cast, but any non-null object that is not an ActionMessage
        // throws ClassCastException here.
        onCloseResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onCloseResult(Exception e, ActionMessage result, int extra) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        // Success needs all three: no exception, a result, and code 0. Any other case, such as
        // code 3, takes the error branch.
        if (e == null && result != null && 0 == result.getCode()) {
            ++parent.parent.holder.activity.orderChangeCount;
            parent.parent.holder.activity.reloadOrders();
            parent.parent.holder.activity.showToastRes(R.string.order_done_text);
        } else {
            // The fail text is followed directly by both messages. For example, an exception with
            // message "timeout" and a null result give the fail text plus "timeout". A null
            // exception message appends "null".
            String errorStr = parent.parent.holder.activity
                    .getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.parent.holder.activity.showToast(errorStr);
        }
    }

}
