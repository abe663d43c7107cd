package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * Adding a product to a shop item: the dialog offers the full product editor, filled with what
 * the product already has (its title, price, count, description, images and extras).
 */
public class OrderEditDialog extends Dialog {
    final Activity activity;
    final String itemId;
    String productTitle;
    String productPrice;
    String productCount;
    String productDesc;
    String productImages;
    String productExtras;

    public OrderEditDialog(Activity activity, String itemId) {
        super(activity, R.style.confirm_dialog);
        this.activity = activity;
        this.itemId = itemId;
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_order_edit, null);
        OrderEditDialogHolder holder = new OrderEditDialogHolder(this);
        content.findViewById(R.id.btn_order_edit_detail).setOnClickListener(new EditDetailClickListener(holder));
        content.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
    }

    static class OrderEditDialogHolder {
        final OrderEditDialog dialog;

        OrderEditDialogHolder(OrderEditDialog dialog) {
            this.dialog = dialog;
        }
    }
}
