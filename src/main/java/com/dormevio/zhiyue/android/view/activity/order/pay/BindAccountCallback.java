/*
 * Handles the server answer to binding or modifying a payout card. Progress is shown at onBegin
 * and hidden when the result arrives. A code of "0" counts as success: the submitted name, bank
 * and card number, plus the certId from the reply, are copied onto the activity, the account view
 * is refreshed and the activity is marked changed.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback;

class BindAccountCallback implements ActionCallback<AccountInfoMeta> {

	final ShopAccountCardBindActivity activity;
	final String userName;
	final String bankName;
	final String cardNo;

	/**
	 * These three strings are the values the user submitted. They are written to the activity only
	 * after the server confirms, so a failed bind leaves the shown account as it was.
	 */
	BindAccountCallback(ShopAccountCardBindActivity activity, String userName, String bankName, String cardNo) {
		this.activity = activity;
		this.userName = userName;
		this.bankName = bankName;
		this.cardNo = cardNo;
	}

	@Override
	public void handle(Exception ex, AccountInfoMeta meta, int extra) {
		onBindResult(ex, meta, extra);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onBindResult(Exception ex, AccountInfoMeta meta, int extra) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null) {
			// Transport errors append the exception message to the failure text, while a non-"0"
			// code appends the server's own message instead.
			activity.showToast(activity.getString(R.string.action_fail) + ex.getMessage());
		} else {
			if (StringUtils.equals(meta.getCode(), "0")) {
				if (activity.isModify) {
					activity.showToastRes(R.string.pay_card_modify_success);
				} else {
					activity.showToastRes(R.string.bind_success);
				}
				activity.userName = userName;
				activity.bankName = bankName;
				activity.cardNo = cardNo;
				activity.certId = meta.getCertId();
				activity.updateAccountView(activity.accountId, activity.userName, activity.bankName, activity.cardNo,
						activity.certId);
				activity.changed = true;
			} else {
				activity.showToast(activity.getString(R.string.action_fail) + meta.getMessage());
			}
		}
	}
}
