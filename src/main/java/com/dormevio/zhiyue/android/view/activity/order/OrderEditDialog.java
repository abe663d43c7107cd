package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.ArticleDraftAction;

/**
 * Adding a product to a shop item: the dialog offers the full product editor, filled with what
 * the product already has (its title, price, count, description, images and extras). From the
 * draft box, the editor's article draft is posted through upload.
 */
public class OrderEditDialog {
    Activity activity;
    String itemId;
    Dialog dialog;
    ZhiyueModel zhiyueModel;
    String productTitle;
    String productPrice;
    String productCount;
    String productDesc;
    String productImages;
    String productExtras;

    public OrderEditDialog(Activity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
        dialog = new Dialog(activity, R.style.confirm_dialog);
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_order_edit, null);
        OrderEditDialogHolder holder = new OrderEditDialogHolder(this);
        content.findViewById(R.id.btn_order_edit_detail).setOnClickListener(new EditDetailClickListener(holder));
        content.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(content);
    }

    public OrderEditDialog(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Object upload(Draft draft) {
        return new ArticleDraftAction(zhiyueModel).upload(draft);
    }

    static class OrderEditDialogHolder {
        final OrderEditDialog dialog;

        OrderEditDialogHolder(OrderEditDialog dialog) {
            this.dialog = dialog;
        }
    }
}
