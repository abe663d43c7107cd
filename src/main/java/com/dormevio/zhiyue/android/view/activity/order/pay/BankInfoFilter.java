/*
 * Implements the utility Filter interface for bank entries and keeps a reference to the
 * card-binding activity. Its accept method answers false for every entry.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.FilterUtils.Filter;

class BankInfoFilter implements Filter<BankInfoMeta> {
	final ShopAccountCardBindActivity activity;

	BankInfoFilter(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(BankInfoMeta bean) {
		return false;
	}
}
