/*
 * Handles the reply to the status update started by ConfirmOrderClickListener. On begin it shows
 * the header progress view. On result it hides that view and re-enables the tapped view, then on
 * success counts the change and reloads the orders, and otherwise shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class ConfirmOrderCallback implements ActionCallbacks.ActionCallback {

    final ConfirmOrderClickListener confirmClickListener;
    /**
     * The view that the click listener disabled, kept so it can be enabled again whatever the
     * outcome.
     */
    final View view;

    ConfirmOrderCallback(ConfirmOrderClickListener confirmClickListener, View view) {
        this.confirmClickListener = confirmClickListener;
        this.view = view;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        onActionResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        confirmClickListener.adapter.listActivity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onActionResult(Exception e, ActionMessage result, int extra) {
        confirmClickListener.adapter.listActivity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Re-enabling comes before the success check, so a failed request still leaves the button
        // usable for another try.
        view.setEnabled(true);
        // Unlike the cancel path, success shows no toast and the reload is the only feedback. A
        // failure shows action_fail followed by whichever of the exception and server messages are
        // present.
        if (e == null && result != null && result.getCode() == 0) {
            confirmClickListener.adapter.listActivity.orderChangeCount++;
            confirmClickListener.adapter.listActivity.reloadOrders();
        } else {
            String toast = confirmClickListener.adapter.listActivity.getString(R.string.action_fail);
            toast += e != null ? e.getMessage() : "";
            toast += result != null ? result.getMessage() : "";
            confirmClickListener.adapter.listActivity.showToast(toast);
        }
    }

}
