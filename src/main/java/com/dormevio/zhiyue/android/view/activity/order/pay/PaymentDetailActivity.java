/*
 * Opens the payment's article screen for a result, passing the article and the payment info string
 * as the extras "article" and "paymentInfo"; the answer comes back under the caller's request
 * code.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The article about a payment. */
public class PaymentDetailActivity extends FrameActivity {
    public static void start(Activity activity, Article article, String paymentInfo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PaymentDetailActivity.class)
                .putExtra("article", article).putExtra("paymentInfo", paymentInfo), requestCode);
    }
}
