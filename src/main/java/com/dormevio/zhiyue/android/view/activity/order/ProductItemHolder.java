package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

import java.util.List;
import java.util.Map;

/** A row of the shop's product list: its tick, its arrow, and the actions of the open row. */
class ProductItemHolder {
    final ShopProductListActivity activity;
    final View view;
    final int position;
    final CheckBox checkView;
    final ImageView arrowImage;
    Map<Integer, Boolean> checkedMap;

    ProductItemHolder(ShopProductListActivity activity, View view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
        this.checkView = (CheckBox) view.findViewById(R.id.check_product);
        this.arrowImage = (ImageView) view.findViewById(R.id.image_product_arrow);
        // Read from the adapter, so the adapter must exist before any row holder is made.
        this.checkedMap = activity.adapter.checkedMap;
    }

    /** Shows this row's tick as the map holds it. */
    void refreshChecked(Map<Integer, Boolean> checked, List products) {
        // Positions past the end of the list show unticked even if the map still holds them.
        checkView.setChecked(position < products.size() && Boolean.TRUE.equals(checked.get(position)));
    }
}
