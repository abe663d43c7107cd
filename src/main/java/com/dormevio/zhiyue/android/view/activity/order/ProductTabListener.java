/*
 * Handles a click on the create tab of the product list. It highlights that tab's label, sets the
 * sell and stock labels to iOS7_a, and issues a queryProducts request whose result goes to the
 * activity's StatusCallback. activity.isSelling chooses the sell state sent and is flipped on
 * every click, so repeated clicks alternate between the two states. tabType, sellState and the two
 * showing flags are updated on the activity as shared state.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductTabListener implements View.OnClickListener {
    final ShopProductListActivity activity;
    final ImageView createArrow;
    final ImageView sellArrow;
    final ImageView stockArrow;

    ProductTabListener(ShopProductListActivity activity, ImageView createArrow, ImageView sellArrow, ImageView stockArrow) {
        this.activity = activity;
        this.createArrow = createArrow;
        this.sellArrow = sellArrow;
        this.stockArrow = stockArrow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((TextView) this.activity.findViewById(R.id.text_tag_create)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) this.activity.findViewById(R.id.text_tag_sell)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) this.activity.findViewById(R.id.text_tag_stock)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_a));
        // Only the create arrow is shown; the sell and stock arrows are hidden.
        this.createArrow.setVisibility(View.VISIBLE);
        this.sellArrow.setVisibility(View.GONE);
        this.stockArrow.setVisibility(View.GONE);
        // Example: isSelling true sends "1", stores sellState "1" and then sets isSelling false;
        // the next click sends "0" and sets it back to true.
        if (this.activity.isSelling) {
            // The two calls differ only in the sixth argument, which is the value also stored in
            // sellState.
            new OrderRequester(((ZhiyueApplication) this.activity.getApplication()).getApi()).queryProducts(this.activity.itemId, true, true, true, "1", "1", "-1", "-1", this.activity.new StatusCallback());
            this.activity.sellState = "1";
            // updateArrow runs only when this tab was already current (tabType "1"), and it sees
            // isSelling before the flip below; coming from another tab, the arrow is reset to the
            // down icon.
            if (StringUtils.equals(this.activity.tabType, "1")) {
                this.activity.updateArrow(this.createArrow, this.activity.isSelling);
            } else {
                this.createArrow.setImageResource(R.drawable.ico_down_product);
            }
            this.activity.isSelling = false;
        } else {
            new OrderRequester(((ZhiyueApplication) this.activity.getApplication()).getApi()).queryProducts(this.activity.itemId, true, true, true, "1", "0", "-1", "-1", this.activity.new StatusCallback());
            this.activity.sellState = "0";
            if (StringUtils.equals(this.activity.tabType, "1")) {
                this.activity.updateArrow(this.createArrow, this.activity.isSelling);
            } else {
                this.createArrow.setImageResource(R.drawable.ico_down_product);
            }
            this.activity.isSelling = true;
        }
        // Set last, so the check above saw the previous tab.
        this.activity.tabType = "1";
        this.activity.showingCreate = false;
        this.activity.showingStock = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
