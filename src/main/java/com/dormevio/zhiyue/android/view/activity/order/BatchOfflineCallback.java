/*
 * Receives the result of the batch status update sent by BatchOnlineListener and reaches the
 * product list activity through that listener. onBegin shows the header progress bar and
 * handleResult hides it; success empties the shared selection and reloads the list, while failure
 * shows a toast with the error text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.HashMap;

class BatchOfflineCallback implements ActionCallbacks.ActionCallback {
    final BatchOnlineListener parent;

    BatchOfflineCallback(BatchOnlineListener listener) {
        this.parent = listener;
    }

    @Override
    public void handle(Exception excpt, Object result, int extra) {
        // A null result casts fine and falls into the failure path; another type throws
        // ClassCastException.
        handleResult(excpt, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        // The edit button stays disabled until the result arrives.
        this.parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.parent.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception excpt, ActionMessage result, int extra) {
        // Both controls are restored on success and on failure.
        this.parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.parent.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        if (excpt == null && result != null && result.getCode() == 0) {
            this.parent.activity.showToastRes(R.string.offline_success);
            // selectedMap is static, so this replaces the selection for all code that reads
            // ShopProductListActivity.selectedMap.
            ShopProductListActivity.selectedMap = new HashMap();
            this.parent.activity.clearSelection();
            this.parent.activity.loadProducts();
            return;
        }
        // For example, with no exception and a result whose message is "x", the toast is the
        // action_fail text followed by "x"; with neither, only the action_fail text.
        this.parent.activity.showToast(this.parent.activity.getString(R.string.action_fail) + (excpt != null ? excpt.getMessage() : (result != null ? result.getMessage() : "")));
    }
}
