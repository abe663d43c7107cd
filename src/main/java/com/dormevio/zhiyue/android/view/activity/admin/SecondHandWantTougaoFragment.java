/*
 * Reuses the sale editor's views, then puts in a trade-type-1 draft, read from saved state or the
 * launching intent or created empty, and fills the title, text and price fields from it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;

/**
 * 求购 (want) post editor: the sale editor's twin for trade type 1. It takes a draft of trade type
 * 1 (the sale tab takes the others) and posts with trade type 1.
 */
public class SecondHandWantTougaoFragment extends SecondHandSaleTougaoFragment {
    public static SecondHandWantTougaoFragment newInstance() {
        return new SecondHandWantTougaoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SecondHandTougaoDraft want = null;
        try {
            // Saved state wins over the intent, so a recreated fragment keeps the draft saved
            // under "article_draft"; a parse failure leaves the draft null.
            want = draftApi.parseSecondHandDraft(savedInstanceState != null ? savedInstanceState.getString("article_draft")
                    : IntentDraftReader.getDraftString(getActivity().getIntent()));
        } catch (ApiException ignored) {
        }
        // A missing draft or one of another trade type is replaced by an empty one.
        if (want == null || want.getTradeType() != 1) {
            want = new SecondHandTougaoDraft();
        }
        draft = want;
        draft.setTradeType(1);
        draft.setTypeId("999999");
        titleEdit.setText(draft.getTitle());
        descEdit.setText(draft.getPostText());
        // A null price leaves the field empty; otherwise the price is followed by the currency
        // unit string.
        priceText.setText(draft.getSalePrice() == null ? "" : draft.getSalePrice() + getString(R.string.pay_account_unit));
        return view;
    }
}
