/*
 * Builds a row widget for each supported payment channel and tracks which row is checked. addItems
 * has to run before selectChannel, because it creates the row list that selectChannel walks. It
 * also picks the first created row as the default selection. The enabled flag is stored so that
 * rows created later match the last setEnable call.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PaymentComponentItem;

import java.util.ArrayList;
import java.util.List;

public class PaymentChannelList {
	Activity activity;
	boolean enable = true;
	List<AppPayItem> items;
	String selectedChannelId;
	List<PaymentComponentItem> channelViews;

	boolean showFullName = false;

	public PaymentChannelList(Activity activity, boolean showFullName) {
		this.activity = activity;
		this.showFullName = showFullName;
	}

	public void addItems(List<AppPayItem> items, ViewGroup parent, boolean hasAlipay, boolean hasWxPay) {
		// Null or empty input returns early, leaving any earlier items and rows as they were.
		if (items == null || items.size() <= 0 || parent == null)
			return;

		this.items = items;
		this.channelViews = new ArrayList<PaymentComponentItem>();
		String firstSelectId = "";
		// channel "101" is Alipay, "102" is WeChat Pay
		for (AppPayItem item : items) {
			// only the known channels get a row
			boolean skipCreate = !StringUtils.equals(item.getId(), "101") && !StringUtils.equals(item.getId(), "102");
			// A known channel is also skipped when the caller says that payment method is
			// unavailable. For example, items 101, 102 and 105 with hasWxPay false produce only
			// the 101 row.
			if (StringUtils.equals(item.getId(), "101") && !hasAlipay) {
				skipCreate = true;
			}
			if (StringUtils.equals(item.getId(), "102") && !hasWxPay) {
				skipCreate = true;
			}
			if (skipCreate) {
				continue;
			}

			PaymentComponentItem view = new PaymentComponentItem(activity);
			String itemName = item.getName();
			if (StringUtils.equals(item.getId(), "101")) {
				// showFullName replaces the server-supplied name with the app's own string
				// resource.
				if (showFullName) {
					itemName = activity.getString(R.string.zhifubao);
				}
				view.setText(itemName, R.drawable.iv_payment_zhifubao);
				view.setChannalId(item.getId());
			} else if (StringUtils.equals(item.getId(), "102")) {
				if (showFullName) {
					itemName = activity.getString(R.string.wxpay);
				}
				view.setText(itemName, R.drawable.iv_payment_weixin);
				view.setChannalId(item.getId());
			}
			view.setOnClickListener(new ChannelClickListener(this, item));
			view.setEnable(enable);
			parent.addView(view);
			channelViews.add(view);
			// Keeps the id of the first row actually created, so a skipped leading item never
			// becomes the default.
			firstSelectId = (StringUtils.isBlank(firstSelectId) ? item.getId() : firstSelectId);

		}
		if (channelViews.size() > 0) {
			channelViews.get(channelViews.size() - 1).setDividerVisible(false);
		}

		// If no row was created the id stays empty. Then nothing is checked, and getSelectedItem
		// returns null because the id is blank.
		selectChannel(firstSelectId);
	}

	final void selectChannel(String id) {
		selectedChannelId = id;
		for (PaymentComponentItem item : channelViews) {
			if (!StringUtils.equals(item.getChannelId(), selectedChannelId)) {
				item.setCheck(false);
			} else {
				item.setCheck(true);
			}
		}
	}

	public AppPayItem getSelectedItem() {
		if (!StringUtils.isBlank(selectedChannelId)) {
			for (AppPayItem item : items) {
				if (StringUtils.equals(item.getId(), selectedChannelId)) {
					return item;
				}
			}
		}
		return null;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		if (channelViews != null && channelViews.size() > 0) {
			for (PaymentComponentItem item : channelViews) {
				item.setEnable(enable);
			}
		}
	}

}
