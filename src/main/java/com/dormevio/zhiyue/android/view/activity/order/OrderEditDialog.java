/*
 * Collects a product being added to a shop item. A dialog holds four fields (title, price, count
 * and description), and each copies its text into a member whenever it changes. The dialog also
 * has a detail button and a cancel button. A second constructor takes only the model, so a draft
 * can be posted through upload. show and dismiss use the dialog, which only the first constructor
 * builds, and upload uses the model, which only the second constructor sets.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.ArticleDraftAction;

/**
 * Adding a product to a shop item: the dialog offers the full product editor, filled with what
 * was typed in its fields (title, price, count and description) and the product's images and extras. From the
 * draft box, the editor's article draft is posted through upload.
 */
public class OrderEditDialog {
    Activity activity;
    String itemId;
    Dialog dialog;
    ZhiyueModel zhiyueModel;
    /**
     * The latest typed text of each field. Each is null until its field is first edited.
     */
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
        // Inflated with no parent, since the content gets one only through setContentView.
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_order_edit, null);
        // One watcher per field, each told by id which field it serves.
        for (int fieldId : new int[]{R.id.et_product_title, R.id.et_product_price, R.id.et_product_count, R.id.et_product_desc}) {
            ((EditText) content.findViewById(fieldId)).addTextChangedListener(new ProductFieldWatcher(fieldId));
        }
        // The holder wraps this dialog for the detail button's listener.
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
        // A new ArticleDraftAction is made on each call with the model from the second
        // constructor, and its result is returned as is.
        return new ArticleDraftAction(zhiyueModel).upload(draft);
    }

    /** Keeps what is typed in a product field in the member that the editor is handed. */
    class ProductFieldWatcher implements TextWatcher {
        final int fieldId;

        ProductFieldWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Ids are matched in turn. Any id other than title, price or count lands in
            // productDesc, which among the four registered fields means the description.
            if (fieldId == R.id.et_product_title) {
                productTitle = text;
            } else if (fieldId == R.id.et_product_price) {
                productPrice = text;
            } else if (fieldId == R.id.et_product_count) {
                productCount = text;
            } else {
                productDesc = text;
            }
        }
    }

    static class OrderEditDialogHolder {
        final OrderEditDialog dialog;

        OrderEditDialogHolder(OrderEditDialog dialog) {
            this.dialog = dialog;
        }
    }
}
