/*
 * Receives the result of loading the bank list for the card-binding screen. onBegin shows the
 * header progress indicator, and handle hides it again. On success the list is stored on the
 * activity and the views are built from the bundle saved at construction; on failure a toast is
 * shown and the activity is closed.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback;

import java.util.List;

class BankInfoLoadCallback implements ActionCallback<List<BankInfoMeta>> {
	final ShopAccountCardBindActivity activity;
	final Bundle bundle;

	BankInfoLoadCallback(ShopAccountCardBindActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void handle(Exception ex, List<BankInfoMeta> meta, int extra) {
		onBankInfoLoaded(ex, meta, extra);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onBankInfoLoaded(Exception ex, List<BankInfoMeta> meta, int extra) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null) {
			activity.showToast(activity.getString(R.string.get_fail) + ex.getMessage());
			activity.finish();
		} else {
			// A null or empty list is handled like an error, so the activity is closed rather than
			// set up with no banks to choose from.
			if (meta != null && meta.size() > 0) {
				activity.bankInfos = meta;
				activity.setupViews(bundle);
			} else {
				activity.showToastRes(R.string.get_fail);
				activity.finish();
			}
		}
	}
}
