/*
 * Handles a tap on an order row's contact button. It reads the order from the button's tag through
 * the row holder, then shows a list dialog whose choice is handled by ContactDialogClickListener
 * with the contact's phone, name and the item title.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.AlertDialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

import java.util.Map;

/** The contact button of an order row: asks whether to call the contact or keep them as a contact. */
class OrderItemDialogHandler implements View.OnClickListener {
    final OrderPlacedListActivity.OrderListItemHolder holder;

    OrderItemDialogHandler(OrderPlacedListActivity.OrderListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OrderOrderMeta meta = holder.getOrderMeta(v);
        // A button whose tag is not an order gives null here, and the tap then does nothing.
        if (meta != null) {
            Map<String, Object> data = meta.getData();
            new AlertDialog.Builder(holder.activity.getActivity())
                    .setItems(R.array.order_contact_items, new ContactDialogClickListener(this,
                            (String) data.get("contactPhone"), (String) data.get("contactName"), meta.getItem().getTitle()))
                    .show();
        }
    }
}
