/*
 * Applies a choice from PriceDialog to the fragment's draft and price label.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.PriceDialog;

/** Keeps the chosen price (or free) in the draft and shows it. */
class PriceSelectCallback implements PriceDialog.Callback {
    final SecondHandSaleTougaoFragment fragment;

    PriceSelectCallback(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceSelected(String price, boolean free) {
        fragment.draft.setSalePrice(price);
        fragment.draft.setFree(free);
        // Free shows the free text; otherwise the price string with the unit appended, e.g. "20"
        // becomes 20 followed by the unit text.
        fragment.priceText.setText(free ? fragment.getString(R.string.price_free) : price + fragment.getString(R.string.pay_account_unit));
    }
}
