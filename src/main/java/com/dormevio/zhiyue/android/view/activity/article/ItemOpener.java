package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

/** Opens an item that an article links to: another article (type 0) or a shop product (type 1). */
class ItemOpener {
    final Activity activity;

    ItemOpener(Activity activity) {
        this.activity = activity;
    }

    /** The flag and the origin are carried as the article fetcher takes them; they change nothing here. */
    void open(String itemId, boolean flag, int origin, int type) {
        // Only type 1 opens a product. Every other value, 0 included, opens an article.
        if (type == 1) {
            OrderProductDetailInfoActivity.start(activity, itemId, false, false);
        } else {
            ArticleActivityView.start(activity, itemId);
        }
    }
}
