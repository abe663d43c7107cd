/*
 * Builds a confirm_dialog from dialog_price each time show is called, filled in with the given
 * price and free flag. The OK button reports the answer to the callback and dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;

/** Asks for a price, or "free"; OK hands the answer on and closes. */
public class PriceDialog {
    public interface Callback {
        /** price: the number typed ("" when free). */
        void onPriceSelected(String price, boolean free);
    }

    final Activity activity;
    final LayoutInflater inflater;
    final Callback callback;

    public PriceDialog(Activity activity, LayoutInflater inflater, Callback callback) {
        this.activity = activity;
        this.inflater = inflater;
        this.callback = callback;
    }

    public Dialog show(float price, boolean free) {
        final Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        View content = inflater.inflate(R.layout.dialog_price, null);
        final EditText priceEdit = (EditText) content.findViewById(R.id.et_price);
        final CheckBox freeBox = (CheckBox) content.findViewById(R.id.cb_free);
        // A zero or negative price leaves the field empty, and a whole number drops its fraction:
        // 12.0 shows as "12", 12.5 as "12.5".
        if (price > 0) {
            priceEdit.setText(price == (int) price ? String.valueOf((int) price) : String.valueOf(price));
        }
        freeBox.setChecked(free);
        content.findViewById(R.id.btn_price_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFree = freeBox.isChecked();
                // A ticked free box wins over any typed text and sends "" with true. Otherwise the
                // trimmed text is sent as typed, with no number check here.
                callback.onPriceSelected(isFree ? "" : priceEdit.getText().toString().trim(), isFree);
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
