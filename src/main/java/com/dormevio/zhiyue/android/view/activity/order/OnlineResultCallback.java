/*
 * Receives the result of the single-product status request sent by ProductOnlineListener and
 * reaches the holder and its activity through that listener. On success it toasts online_success
 * and relabels the clicked view's text_product_putaway with btn_product_undercarriage. It then
 * gives the holder a fresh empty checkedMap, clears the activity's selection and redraws the list.
 * On failure it toasts the action_fail text plus any error detail.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.HashMap;

class OnlineResultCallback implements ActionCallbacks.ActionCallback {
    final ProductOnlineListener parent;
    /**
     * The view that was clicked; its text_product_putaway child is relabeled on success.
     */
    final View view;

    OnlineResultCallback(ProductOnlineListener listener, View view) {
        this.parent = listener;
        this.view = view;
    }

    @Override
    public void handle(Exception excpt, Object result, int extra) {
        // A null result passes the cast and is handled as a failure; other types throw.
        handleResult(excpt, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        // The edit button is disabled while the request is in flight.
        this.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.parent.holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception excpt, ActionMessage result, int extra) {
        // Reset runs before the branch, so it covers failure too.
        this.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.parent.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        if (excpt == null && result != null && result.getCode() == 0) {
            this.parent.holder.activity.showToastRes(R.string.online_success);
            ((TextView) this.view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_undercarriage);
            this.parent.holder.checkedMap = new HashMap();
            this.parent.holder.activity.clearSelection();
            // Makes the adapter redraw its rows after the state changes above.
            this.parent.holder.activity.adapter.notifyDataSetChanged();
            return;
        }
        // With an exception, its message follows the action_fail text; otherwise the result's
        // message does, or nothing when the result is null.
        this.parent.holder.activity.showToast(this.parent.holder.activity.getString(R.string.action_fail) + (excpt != null ? excpt.getMessage() : (result != null ? result.getMessage() : "")));
    }
}
