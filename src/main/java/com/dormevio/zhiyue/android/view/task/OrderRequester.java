package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The order, shop product and payment requests. Each runs in the background; its callback's
 * onBegin runs first and the answer (or the exception) comes back on the main thread.
 */
public class OrderRequester {
    public interface OrderActionCallback {
        void onBegin();

        void onOrderResult(Exception e, OrderOrderMeta order);
    }

    public interface ProductReviewCallback {
        void onBegin();

        void onReviewsLoaded(Exception e, ProductReviewMetas metas, int page, boolean firstPage);
    }

    final ZhiyueApi api;

    public OrderRequester(ZhiyueApi api) {
        this.api = api;
    }

    /**
     * Every request below goes through the model's api.
     */
    public OrderRequester(ZhiyueModel model) {
        this(model.getApi());
    }

    /** Sets the order's status (see OrderOrderMeta), with a remark. */
    public void updateOrderStatus(String orderId, String status, String remark, ActionCallbacks.ActionCallback callback) {
        // Writes go through post, which sends POST; reads build their own ApiTask with GET.
        post(callback, ActionMessage.class, "order/status", "orderId", orderId, "status", status, "remark", remark);
    }

    /** Moves the order on: the shop accepts a paid order, or confirms an accepted one as done. */
    public void confirmOrder(String orderId, final OrderActionCallback callback) {
        // Same path as the next method, but the answer is read as the order itself and handed to
        // an OrderActionCallback.
        post(orderCallback(callback), OrderOrderMeta.class, "order/confirm", "orderId", orderId);
    }

    public void confirmOrder(String orderId, ActionCallbacks.ActionCallback callback) {
        post(callback, ActionMessage.class, "order/confirm", "orderId", orderId);
    }

    public void refundOrder(String orderId, ActionCallbacks.ActionCallback callback) {
        post(callback, ActionMessage.class, "order/refund", "orderId", orderId);
    }

    public void denyRefund(String orderId, ActionCallbacks.ActionCallback callback) {
        post(callback, ActionMessage.class, "order/refund/deny", "orderId", orderId);
    }

    /** The shop checks the customer's code for the order; a right code completes it. */
    public void verifyOrder(String orderId, String code, ActionCallbacks.ActionCallback callback) {
        post(callback, ActionMessage.class, "order/verify", "orderId", orderId, "code", code);
    }

    public void loadOrder(String orderId, final OrderActionCallback callback) {
        // A GET, read as the order.
        new ApiTask<OrderOrderMeta>(false, OrderOrderMeta.class, "order/get", "orderId", orderId)
                .setCallback(orderCallback(callback)).execute();
    }

    /** Hands an order answer on to an OrderActionCallback. */
    static ActionCallbacks.ActionCallback<OrderOrderMeta> orderCallback(final OrderActionCallback callback) {
        // callback must not be null, since both methods call it; extra is dropped.
        return new ActionCallbacks.ActionCallback<OrderOrderMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderOrderMeta result, int extra) {
                callback.onOrderResult(e, result);
            }
        };
    }

    public void submitAppeal(String orderId, String reason, ActionCallbacks.ActionCallback callback) {
        post(callback, ActionMessage.class, "order/appeal", "orderId", orderId, "reason", reason);
    }

    /** Deletes a finished order; flag "1" deletes it from the user's own list. */
    public void deleteOrder(String orderId, String flag, ActionCallbacks.ActionCallback callback) {
        // Read as OrderRemoveMeta, not ActionMessage.
        post(callback, OrderRemoveMeta.class, "order/delete", "orderId", orderId, "flag", flag);
    }

    /** The reviews of an order's products, the user's own when mine; more pages start after lastId. */
    public void loadProductReviews(String orderId, boolean mine, String lastId, final boolean more,
                                   final ProductReviewCallback callback) {
        // A GET; the reported page comes from more, not from the answer.
        new ApiTask<ProductReviewMetas>(false, ProductReviewMetas.class, "order/reviews", "orderId", orderId,
                "mine", flag(mine), "lastId", lastId).setCallback(
                new ActionCallbacks.ActionCallback<ProductReviewMetas>() {
                    @Override
                    public void onBegin() {
                        callback.onBegin();
                    }

                    @Override
                    public void handle(Exception e, ProductReviewMetas result, int extra) {
                        // page is only 0 or 1: 1 with more and firstPage false, otherwise 0 and
                        // true.
                        callback.onReviewsLoaded(e, result, more ? 1 : 0, !more);
                    }
                }).execute();
    }

    /**
     * An item's products: those on sale, off the shelf and group buys as asked, sorted by the
     * field that sort names ("1" the time they were made, "2" sales, "3" stock), in the order
     * given for it ("1" descending, "0" ascending).
     */
    public void queryProducts(String itemId, boolean onSale, boolean offShelf, boolean groupBuys, String sort,
                              String createOrder, String sellOrder, String stockOrder,
                              ActionCallbacks.ActionCallback callback) {
        // The TypeToken subclass keeps the List's element type, which a plain class literal would
        // lose, so the answer is read as List<OrderProductMeta>.
        new ApiTask<List<OrderProductMeta>>(false, new TypeToken<List<OrderProductMeta>>() { }.getType(),
                "product/list", "itemId", itemId, "onSale", flag(onSale), "offShelf", flag(offShelf),
                "groupBuys", flag(groupBuys), "sort", sort, "createOrder", createOrder, "sellOrder", sellOrder,
                "stockOrder", stockOrder).setCallback(callback).execute();
    }

    /** Takes the products (product id to its item id) off the shelf, or puts them on sale. */
    public void updateProductStatus(Map<String, String> products, boolean offline, ActionCallbacks.ActionCallback callback) {
        StringBuilder pairs = new StringBuilder();
        // Pairs join as id:item with commas; {p1=i1, p2=i2} sends "p1:i1,p2:i2" in the map's own
        // order, and an empty map sends an empty string.
        for (Map.Entry<String, String> product : products.entrySet()) {
            pairs.append(pairs.length() > 0 ? "," : "").append(product.getKey()).append(':').append(product.getValue());
        }
        post(callback, ActionMessage.class, "product/status", "products", pairs.toString(), "offline", flag(offline));
    }

    /** Pins the product at the top of the item's list, or unpins it. */
    public void setProductTop(String itemId, String productId, boolean top, ActionCallbacks.ActionCallback callback) {
        post(callback, ActionMessage.class, "product/top", "itemId", itemId, "productId", productId, "top", flag(top));
    }

    /** Sends an SMS code to the user's phone; the answer holds the token to send back with it. */
    public void requestVerifyCode(ActionCallbacks.ActionCallback<VoSendSmsResult> callback) {
        // No parameters; the answer is read as VoSendSmsResult.
        post(callback, VoSendSmsResult.class, "pay/sms");
    }

    public void loadBanks(ActionCallbacks.ActionCallback<List<BankInfoMeta>> callback) {
        // A GET; the list type is kept the same way as in queryProducts.
        new ApiTask<List<BankInfoMeta>>(false, new TypeToken<List<BankInfoMeta>>() { }.getType(), "pay/banks")
                .setCallback(callback).execute();
    }

    /** Binds the shop's account card (or changes it), with the SMS code and its token. */
    public void bindAccount(String accountId, String userName, String bankName, String cardNo, String verify,
                            String code, ActionCallbacks.ActionCallback<AccountInfoMeta> callback) {
        // Every field is sent as given, the card number included.
        post(callback, AccountInfoMeta.class, "pay/account/bind", "accountId", accountId, "userName", userName,
                "bankName", bankName, "cardNo", cardNo, "verify", verify, "code", code);
    }

    public void loadPaymentChannels(ActionCallbacks.ActionCallback<List<AppPayItem>> callback) {
        new ApiTask<List<AppPayItem>>(false, new TypeToken<List<AppPayItem>>() { }.getType(), "pay/channels")
                .setCallback(callback).execute();
    }

    /** The article that tells about a payment. */
    public void loadPaymentDetail(String paymentInfo, ActionCallbacks.ActionCallback<Article> callback) {
        new ApiTask<Article>(false, Article.class, "pay/detail", "paymentInfo", paymentInfo).setCallback(callback).execute();
    }

    /**
     * Booleans go to the backend as "1" or "0".
     */
    static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * params alternate key, value; every call through here is a POST.
     */
    void post(ActionCallbacks.ActionCallback callback, Type type, String path, String... params) {
        new ApiTask<Object>(true, type, path, params).setCallback(callback).execute();
    }

    /** One GET or POST to the backend, read as the given type. */
    final class ApiTask<T> extends ActionCallbacks<T> {
        final boolean post;
        final Type type;
        final String path;
        final String[] params;

        ApiTask(boolean post, Type type, String path, String... params) {
            this.post = post;
            this.type = type;
            this.path = path;
            this.params = params;
        }

        @Override
        protected void query(ResultHolder holder) throws Exception {
            // A failure here is caught by ActionCallbacks and reaches the callback as its
            // exception.
            holder.result = post ? api.<T>post(path, type, params) : api.<T>get(path, type, params);
        }
    }
}
