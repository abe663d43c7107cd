package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.HashMap;

/**
 * Result handler for a batch status change started from a ProductListHolder; it resets the shared
 * selection and reloads the list on success.
 */
class BatchOnlineCallback implements ActionCallbacks.ActionCallback {
    final ProductListHolder owner;

    BatchOnlineCallback(ProductListHolder holder) {
        this.owner = holder;
    }

    @Override
    public void handle(Exception excpt, Object result, int extra) {
        // A null result passes the cast and counts as a failure below; any other
        // non-ActionMessage type throws ClassCastException.
        handleResult(excpt, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
        // Shows the progress bar and disables the edit button so no second request
        // starts while this one runs.
        this.owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.owner.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception excpt, ActionMessage result, int extra) {
        // Restored before branching, so both success and failure leave the header usable again.
        this.owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.owner.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        if (excpt == null && result != null && result.getCode() == 0) {
            this.owner.activity.showToastRes(R.string.online_success);
            // A fresh map is given to the adapter as well, so both keep pointing at one shared
            // selection.
            ShopProductListActivity.selectedMap = new HashMap();
            this.owner.activity.adapter.checkedMap = ShopProductListActivity.selectedMap;
            this.owner.activity.clearSelection();
            this.owner.activity.loadProducts();
            return;
        }
        // Appends the exception text if there is one, else the server message, else nothing.
        this.owner.activity.showToast(this.owner.activity.getString(R.string.action_fail) + (excpt != null ? excpt
                .getMessage() : (result != null ? result.getMessage() : "")));
    }
}
