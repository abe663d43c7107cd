/*
 * Reads the item and shop extras once, then loads the item's products through OrderRequester into
 * productList, which ProductAdapter turns into rows. Ticks live in the static selectedMap, which
 * onActivityCreate replaces with a new map and shares with the adapter as checkedMap.
 * ProductItemHolder and ProductListHolder read that same map, so all must refer to one instance.
 * selectedProduct marks the one row whose options panel is open, and clearSelection resets it and
 * the ticks before reloading.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products of the shop item of extra "itemId" (the shop's details come as extras too),
 * sorted by the time they were made. Rows can be ticked to take them off the shelf or put them
 * on sale together; a tapped row opens its own actions.
 */
public class ShopProductListActivity extends FrameActivity {
    /** The ticked rows, by position. */
    static Map<Integer, Boolean> selectedMap = new HashMap<>();

    final List<OrderProductMeta> productList = new ArrayList<>();
    ProductAdapter adapter;
    /**
     * The product whose options are shown; getView compares it by identity, so after a reload only
     * an object from the new list can match.
     */
    OrderProductMeta selectedProduct;
    String itemId;
    String shopName;
    String shopAddress;
    String shopPhone;
    String shopHours;
    String clipId;
    String shopStatus;
    boolean isSelling;
    boolean showingCreate;
    boolean showingStock;
    /**
     * sellState and tabType both start at "1" and are passed as they are to queryProducts on every
     * load.
     */
    String sellState = "1";
    String tabType = "1";

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.shop_product_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_product_list_title);
        itemId = getIntent().getStringExtra("itemId");
        shopName = getIntent().getStringExtra("shopName");
        shopAddress = getIntent().getStringExtra("shopAddress");
        shopPhone = getIntent().getStringExtra("shopPhone");
        shopHours = getIntent().getStringExtra("shopHours");
        clipId = getIntent().getStringExtra("clipId");
        shopStatus = getIntent().getStringExtra("shopStatus");
        // selectedMap is static and outlives this screen, so each new screen starts from an empty
        // map instead of ticks left by an earlier one.
        selectedMap = new HashMap<>();
        adapter = new ProductAdapter();
        // Must be set before the adapter is attached, since getView writes to checkedMap; it is
        // the same instance as selectedMap.
        adapter.checkedMap = selectedMap;
        ((ListView) findViewById(R.id.list_products)).setAdapter(adapter);
        findViewById(R.id.text_tag_create).setOnClickListener(new ProductTabListener(this,
                (ImageView) findViewById(R.id.image_tag_create), (ImageView) findViewById(R.id.image_tag_sell),
                (ImageView) findViewById(R.id.image_tag_stock)));
        findViewById(R.id.text_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderEditDialog(getActivity(), itemId).show();
            }
        });
        // The holder wires the batch buttons in its constructor and the listeners keep it, so no
        // reference is stored here.
        new ProductListHolder(this);
        loadProducts();
    }

    void loadProducts() {
        // The fixed flags and "-1" values go with the current tabType and sellState; each load
        // sends its answer to a new StatusCallback.
        new OrderRequester(((ZhiyueApplication) getApplication()).getApi())
                .queryProducts(itemId, true, true, true, tabType, sellState, "-1", "-1", new StatusCallback());
    }

    /** Untick every row, close the open row and show the products afresh. */
    void clearSelection() {
        selectedProduct = null;
        // The map is cleared in place rather than replaced, so the holders and ProductListHolder
        // that read selectedMap keep seeing the same instance.
        selectedMap.clear();
        adapter.checkedMap = selectedMap;
        loadProducts();
    }

    /** The sort arrow: down for descending, up for ascending. */
    void updateArrow(ImageView arrow, boolean descending) {
        arrow.setImageResource(descending ? R.drawable.ico_down_product : R.drawable.ico_up_product);
    }

    /** The answer to a product query: the list shows it. */
    class StatusCallback implements ActionCallbacks.ActionCallback<List<OrderProductMeta>> {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, List<OrderProductMeta> products, int extra) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // On failure the error is shown and the products already listed remain.
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
                return;
            }
            // Contents are replaced in place because productList is final and read by other
            // holders; positions then refer to the new order.
            productList.clear();
            productList.addAll(products);
            adapter.notifyDataSetChanged();
        }
    }

    class ProductAdapter extends BaseAdapter {
        Map<Integer, Boolean> checkedMap;

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, so its listeners are always built for the product now
            // at this position. The product must have at least one image, since its first image is
            // loaded below.
            View row = getLayoutInflater().inflate(R.layout.item_shop_product, parent, false);
            OrderProductMeta product = productList.get(position);
            ProductItemHolder item = new ProductItemHolder(ShopProductListActivity.this, row, position);
            ProductHolder holder = new ProductHolder(ShopProductListActivity.this, item.arrowImage);
            // Every row that has been shown gets an entry, false by default, so the map holds a
            // value for each position the user could have ticked.
            if (!checkedMap.containsKey(position)) {
                checkedMap.put(position, false);
            }
            // refreshChecked also leaves the box unticked when the position is past the end of
            // productList.
            item.refreshChecked(checkedMap, productList);
            item.checkView.setOnClickListener(new ProductCheckListener(item, position, productList));
            ((TextView) row.findViewById(R.id.text_product_name)).setText(product.getName());
            ((TextView) row.findViewById(R.id.text_product_info)).setText(getString(R.string.product_info,
                    product.getPrice(), product.getStock(), getResources().getStringArray(R.array.product_status_names)[product.getStatus()]));
            ((ZhiyueApplication) getApplication()).getImageLoader().loadImage(product.getImages()[0], 100, 100,
                    (ImageView) row.findViewById(R.id.image_product), new ProductImageLoadCallback(item));
            // Only the row whose product is selectedProduct is open: its arrow points up and its
            // options panel shows.
            boolean open = product == selectedProduct;
            item.arrowImage.setImageResource(open ? R.drawable.product_item_option_up : R.drawable.product_item_option_down);
            // Both rotations turn the arrow about its centre, collapse from 180 to 0 degrees and
            // expand from 0 to 180, each over 200 ms, with a listener bound to this row's holder
            // and product.
            Animation collapse = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            Animation expand = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            for (Animation animation : new Animation[]{collapse, expand}) {
                animation.setDuration(200);
                animation.setAnimationListener(new ProductExpandAnimationListener(item, product));
            }
            // The row tap listener receives both animations along with the holder that wraps this
            // row's arrow.
            row.findViewById(R.id.lay_product_row).setOnClickListener(
                    new ProductAnimationClickListener(holder, product, collapse, expand));
            row.findViewById(R.id.lay_product_options).setVisibility(open ? View.VISIBLE : View.GONE);
            TextView putaway = (TextView) row.findViewById(R.id.text_product_putaway);
            // Status 1 shows the undercarriage label with ProductPutawayListener; any other status
            // shows the putaway label with ProductOnlineListener. The status also indexes
            // product_status_names above, so it must fall within that array.
            putaway.setText(product.getStatus() == 1 ? R.string.btn_product_undercarriage : R.string.btn_product_putaway);
            row.findViewById(R.id.lay_product_putaway).setOnClickListener(product.getStatus() == 1
                    ? new ProductPutawayListener(item) : new ProductOnlineListener(item));
            TextView top = (TextView) row.findViewById(R.id.text_product_top);
            top.setText(product.isProductPin() ? R.string.btn_untop_product : R.string.btn_top_product_shop);
            row.findViewById(R.id.lay_product_top).setOnClickListener(product.isProductPin()
                    ? new ProductUntopListener(item) : new ProductTopListener(item));
            row.findViewById(R.id.btn_product_recommend).setOnClickListener(new ProductRecommendListener(item));
            row.findViewById(R.id.btn_product_edit).setOnClickListener(new EditProductClickListener(holder, product));
            row.findViewById(R.id.btn_product_clip).setOnClickListener(new EditClipClickListener(holder));
            return row;
        }
    }

    /** A row's part that opens it and its editors. */
    static class ProductHolder {
        final ShopProductListActivity outer;
        final View animationView;

        ProductHolder(ShopProductListActivity outer, View animationView) {
            this.outer = outer;
            this.animationView = animationView;
        }
    }
}
