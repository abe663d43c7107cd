/*
 * Receives the result of the special-list query and gives its entries to the fragment; the content
 * view is made visible first, even when the result is null.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.List;

class SpecialCallback implements ActionCallbacks.ActionCallback {
	SpecialCallback(ServiceHomeFragment serviceHomeFragment) {
		this.owner = serviceHomeFragment;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int extra) {
		applySpecial(e, (SpCallHomeSpecial) result, extra);
	}

	/**
	 * e and extra are unused; a null result leaves the fragment's special list as it was.
	 */
	public void applySpecial(Exception e, SpCallHomeSpecial spCallHomeSpecial, int extra) {
		owner.contentView.setVisibility(View.VISIBLE);
		if (spCallHomeSpecial != null) {
			List<SpCallHomeSpecial.DataEntity> data = spCallHomeSpecial.getData();
			owner.setSpecialList(data);
		}
	}

	final ServiceHomeFragment owner;
}
