/*
 * Handles the result of fetching a payment-detail article. The activity's loading dialog, if
 * present, is shown at start and dismissed when the result arrives. An article opens
 * PaymentDetailActivity with the activity's payment info and the value 10. An error toasts its
 * message, and a null article toasts an unknown-error text.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback;

class PaymentDetailCallback implements ActionCallback<Article> {
	final PaymentDetailClickListener owner;

	PaymentDetailCallback(PaymentDetailClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Exception ex, Article article, int extra) {
		onPaymentResult(ex, article, extra);
	}

	@Override
	public void onBegin() {
		if (owner.activity.loadingDialog != null)
			owner.activity.loadingDialog.show();
	}

	public void onPaymentResult(Exception ex, Article article, int extra) {
		if (owner.activity.loadingDialog != null)
			owner.activity.loadingDialog.dismiss();

		if (ex != null) {
			owner.activity.showToast(ex.getMessage());
		} else {
			if (article != null) {
				PaymentDetailActivity.start(owner.activity.getActivity(), article,
						owner.activity.paymentInfo, 10);
			} else {
				owner.activity.showToastRes(R.string.error_unknown);
			}
		}
	}

}
