package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.view.navigation.TextRowViewHolder;

/** A user's dynamic as a row: who, and what they did. */
public class DynamicViewHolder extends TextRowViewHolder {
    public DynamicViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Activity activity, UserDynamic dynamic) {
        // dynamic must not be null. Its name and text go straight to show.
        show(dynamic.getUserName(), dynamic.getText());
    }
}
