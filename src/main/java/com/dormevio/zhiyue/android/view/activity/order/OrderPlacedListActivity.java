/*
 * Loads the user's orders for the list type into OrderListAdapter and rebuilds each row on every
 * bind. A row is filled by three parts in turn: OrderCardHolder for the item, status, call and
 * share buttons, OrderItemHolder for the products and group button, and OrderListItemHolder for
 * payment, review, contact and shop actions, while getView binds the remaining action buttons.
 * bindAction stores the order in each button's tag, so a listener can read it back through
 * orderOf. Screens opened from a row answer through onActivityResult, which counts changes and
 * reloads, and finish turns any counted change into RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ProgressDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's orders: with extra "type" 0 the orders they placed, with 1 the orders
 * placed at their shop. Each row shows the actions that fit the order's status (see
 * OrderOrderMeta) and the list's type. The screen answers RESULT_OK when an order was changed.
 */
public class OrderPlacedListActivity extends FrameActivity {
    OrderRequester orderRequester;
    /**
     * Counts RESULT_OK answers from screens opened from rows; finish only checks whether it is
     * above zero, so one change and two changes give the same result.
     */
    int orderChangeCount;
    /**
     * Read once from the intent, defaulting to 0; getView and the row holders compare it to choose
     * customer or shop buttons, and reloadOrders passes it to the query.
     */
    int type;
    OrderListAdapter adapter;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_placed_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_list_title);
        type = getIntent().getIntExtra("type", 0);
        orderRequester = new OrderRequester(((ZhiyueApplication) getApplication()).getZhiyueModel());
        // The adapter must exist before reloadOrders, whose callback fills adapter.orders.
        adapter = new OrderListAdapter(this);
        ((ListView) findViewById(R.id.list_orders)).setAdapter(adapter);
        reloadOrders();
    }

    void reloadOrders() {
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        new ActionCallbacks<List<OrderOrderMeta>>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                // The list type is passed straight to the model's order query.
                holder.result = model.queryOrders(type);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<List<OrderOrderMeta>>() {
            @Override
            public void onBegin() {
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception e, List<OrderOrderMeta> orders, int extra) {
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                // On failure the error is shown and the previous rows stay as they were.
                if (e != null) {
                    ToastUtils.showError(getActivity(), e);
                    return;
                }
                // The list's contents are replaced rather than the list itself, because the
                // adapter keeps a final reference to it; notifyDataSetChanged then redraws every
                // row.
                adapter.orders.clear();
                adapter.orders.addAll(orders);
                adapter.notifyDataSetChanged();
            }
        }).execute();
    }

    /** A screen opened from a row that answers RESULT_OK has changed the order. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including RESULT_CANCELED from a back press, leaves the count and the
        // rows untouched.
        if (resultCode == RESULT_OK) {
            orderChangeCount++;
            reloadOrders();
        }
    }

    @Override
    public void finish() {
        // After one row's screen reported RESULT_OK the count is 1, so the caller receives
        // RESULT_OK; with none it gets the default RESULT_CANCELED. setResult has to run before
        // super.finish for the result to be delivered.
        if (orderChangeCount > 0) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Builds and shows a ProgressDialog styled confirm_dialog whose only content is a padded text
     * of the given string resource, and returns it so the caller can keep it and dismiss it later.
     */
    static Dialog showProgress(Activity activity, int resId) {
        Dialog dialog = new ProgressDialog(activity, R.style.confirm_dialog);
        TextView text = new TextView(activity);
        text.setPadding(48, 48, 48, 48);
        text.setText(resId);
        dialog.setContentView(text);
        dialog.show();
        return dialog;
    }

    /** The order that a row's button stands for, kept in its tag. */
    static OrderOrderMeta orderOf(View v) {
        // Null when the tag is unset or holds something else.
        return v.getTag() instanceof OrderOrderMeta ? (OrderOrderMeta) v.getTag() : null;
    }

    /**
     * Puts the order in the button's tag so its listener can find it through orderOf, then shows
     * the button only when shown is true; the tag and listener are set even when the button is
     * hidden. The id must exist in the row's layout, or findViewById returns null and the call
     * fails.
     */
    static void bindAction(View row, int id, OrderOrderMeta meta, boolean shown, View.OnClickListener listener) {
        View button = row.findViewById(id);
        button.setTag(meta);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    /**
     * Holds the orders for the list and builds each row from them; the activity owns it and
     * refills its orders list after each load.
     */
    static class OrderListAdapter extends BaseAdapter {
        final OrderPlacedListActivity listActivity;
        final LayoutInflater inflater;
        final List<OrderOrderMeta> orders = new ArrayList<>();
        /**
         * The dialog last opened by showProgressDialog, replaced by each new call.
         */
        Dialog progressDialog;

        OrderListAdapter(OrderPlacedListActivity listActivity) {
            this.listActivity = listActivity;
            this.inflater = listActivity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderOrderMeta meta = orders.get(position);
            // A fresh row is inflated on every call and convertView is not reused, so each row's
            // tags and listeners always belong to the order at this position.
            View row = inflater.inflate(R.layout.item_order_placed, parent, false);
            // The three holders and the calls below set different buttons of the same row, so
            // their order does not change what each button shows.
            new OrderCardHolder(this, row).bind(meta);
            new OrderItemHolder(this, row).bind(meta);
            new OrderListItemHolder(listActivity).bind(row, meta);
            // Status picks the buttons per list type. For example, a status 2 order in the
            // customer list shows confirm and appeal here plus contact from OrderListItemHolder,
            // while in the shop list it shows verify here plus confirm customer and close.
            boolean customer = listActivity.type == 0;
            int status = meta.getStatus();
            bindAction(row, R.id.btn_order_cancel, meta, customer && status == 0, new CancelOrderClickListener(this));
            bindAction(row, R.id.btn_order_confirm, meta, customer && status == 2, new ConfirmOrderClickListener(this));
            bindAction(row, R.id.btn_order_appeal, meta, customer && (status == 2 || status == 3),
                    new AppealOrderClickListener(this));
            bindAction(row, R.id.btn_order_deal, meta, !customer && status == 1, new DealShopOrderClickListener(this));
            bindAction(row, R.id.btn_order_verify, meta, !customer && status == 2, new VipDialogClickListener(this));
            bindAction(row, R.id.btn_order_comments, meta, !customer && status == 4, new OrderCommentClickListener(this));
            // Delete is shown for statuses 4 to 6 in both list types.
            bindAction(row, R.id.btn_order_delete, meta, status >= 4 && status <= 6, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderOf cannot be null here, because bindAction set this button's tag to the
                    // row's order.
                    OrderDeleteActivity.startForResult(listActivity, orderOf(v).getOrderId(), 3);
                }
            });
            return row;
        }

        OrderOrderMeta getOrderMeta(View v) {
            return orderOf(v);
        }

        void showProgressDialog(int resId) {
            progressDialog = showProgress(listActivity, resId);
        }

        /** The top of a row: the ordered item, the status, and the call and share actions. */
        static class OrderCardHolder {
            final OrderListAdapter adapter;
            final View view;

            OrderCardHolder(OrderListAdapter adapter, View view) {
                this.adapter = adapter;
                this.view = view;
            }

            /**
             * The call button is for the shop list and needs a non-blank tel in the order's data
             * map; share is for the customer list and needs isGroupStatus equal to "1". The item
             * picture is requested at 100 by 100.
             */
            void bind(OrderOrderMeta meta) {
                boolean customer = adapter.listActivity.type == 0;
                ((TextView) view.findViewById(R.id.text_order_item)).setText(meta.getItem().getTitle());
                ((TextView) view.findViewById(R.id.text_order_status)).setText(statusName(adapter.listActivity, meta));
                // Card and title taps go to separate listeners that receive this holder and the
                // order directly rather than through a tag.
                view.findViewById(R.id.lay_order_card).setOnClickListener(new OrderDetailClickListener(this, meta));
                view.findViewById(R.id.text_order_item).setOnClickListener(new OrderItemClickListener(this, meta));
                bindAction(view, R.id.btn_order_call, meta,
                        !customer && StringUtils.isNotBlank((String) meta.getData().get("tel")),
                        new CallCustomerClickListener(this, meta));
                bindAction(view, R.id.btn_order_share, meta, customer && "1".equals(meta.getIsGroupStatus()),
                        new ShareOrderClickListener(this, meta));
                ((ZhiyueApplication) adapter.listActivity.getApplication()).getImageLoader().loadImage(
                        meta.getItem().getImage(), 100, 100, (ImageView) view.findViewById(R.id.image_order_item),
                        new NoOpDetailImageCallback(this));
            }
        }

        /** The ordered products of a row, and the group-order list of a shop's group order. */
        static class OrderItemHolder {
            final OrderListAdapter adapter;
            final View view;

            OrderItemHolder(OrderListAdapter adapter, View view) {
                this.adapter = adapter;
                this.view = view;
            }

            /**
             * Joins product names as "name ×count" separated by a full-width comma and appends the
             * amount, so products A ×2 and B ×1 with amount 30 show "A ×2，B ×1  ¥30". The picture
             * is the first image of the first product with a non-empty image array, or null when
             * none has one.
             */
            void bind(OrderOrderMeta meta) {
                StringBuilder names = new StringBuilder();
                String image = null;
                for (OrderProductCountMeta product : meta.getProducts()) {
                    names.append(names.length() > 0 ? "，" : "").append(product.getName()).append(" ×").append(product.getCount());
                    if (image == null && product.getImages() != null && product.getImages().length > 0) {
                        image = product.getImages()[0];
                    }
                }
                ((TextView) view.findViewById(R.id.text_order_products)).setText(names + "  ¥" + meta.getAmount());
                // The group button is only for the shop list and needs isGroupStatus equal to "1";
                // its listener also gets the status and its display name.
                bindAction(view, R.id.btn_order_group, meta,
                        adapter.listActivity.type == 1 && "1".equals(meta.getIsGroupStatus()),
                        new GroupOrderClickListener(this, meta, meta.getStatus(), statusName(adapter.listActivity, meta)));
                ((ZhiyueApplication) adapter.listActivity.getApplication()).getImageLoader().loadImage(image, 100, 100,
                        (ImageView) view.findViewById(R.id.image_order_product), new NoOpListImageCallback(this));
            }
        }
    }

    /**
     * Uses the status number as an index into order_status_names, so every status must lie within
     * that array; status 2 gives its third entry.
     */
    static String statusName(Activity activity, OrderOrderMeta meta) {
        return activity.getResources().getStringArray(R.array.order_status_names)[meta.getStatus()];
    }

    /** The payment, review, contact and shop-side actions of a row. */
    static class OrderListItemHolder {
        final OrderPlacedListActivity activity;
        final LayoutInflater inflater;
        Dialog progressDialog;

        OrderListItemHolder(OrderPlacedListActivity activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }

        /**
         * Customers get pay at status 0, review at 4 and contact at any status; the shop gets
         * confirm customer and close at 2, refund and deny refund at 3.
         */
        void bind(View row, OrderOrderMeta meta) {
            boolean customer = activity.type == 0;
            int status = meta.getStatus();
            bindAction(row, R.id.btn_order_pay, meta, customer && status == 0, new PayOrderClickListener(this));
            bindAction(row, R.id.btn_order_review, meta, customer && status == 4, new CommentOrderClickListener(this));
            // OrderItemDialogHandler finds the order through this holder's getOrderMeta.
            bindAction(row, R.id.btn_order_contact, meta, customer, new OrderItemDialogHandler(this));
            bindAction(row, R.id.btn_order_confirm_customer, meta, !customer && status == 2,
                    new ConfirmCustomerClickListener(this));
            bindAction(row, R.id.btn_order_close, meta, !customer && status == 2, new CloseOrderClickListener(this));
            bindAction(row, R.id.btn_order_refund, meta, !customer && status == 3, new RefundOrderClickListener(this));
            bindAction(row, R.id.btn_order_deny_refund, meta, !customer && status == 3, new DenyRefundClickListener(this));
        }

        OrderOrderMeta getOrderMeta(View v) {
            return orderOf(v);
        }

        void showProgressDialog(int resId) {
            progressDialog = showProgress(activity, resId);
        }

        /** Opens the phone's new-contact screen with the name, and the title as its note. */
        void openContact(String name, String title) {
            activity.startActivity(new Intent(ContactsContract.Intents.Insert.ACTION)
                    .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                    .putExtra(ContactsContract.Intents.Insert.NAME, name)
                    .putExtra(ContactsContract.Intents.Insert.NOTES, title));
        }
    }
}
