/*
 * Receives the result of the header query and fills the fragment's banner images and category list
 * from it. The content view is shown whatever the outcome, so it also becomes visible after a
 * failed load.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.List;

class HeaderCallback implements ActionCallbacks.ActionCallback {
	HeaderCallback(ServiceHomeFragment serviceHomeFragment) {
		this.owner = serviceHomeFragment;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int extra) {
		// result must be an SpCallHomeHeader or null, or the cast throws.
		applyHeader(e, (SpCallHomeHeader) result, extra);
	}

	/**
	 * e and extra are not read. A null header only makes the content visible; a non-null one must
	 * carry non-null data, since getData() is read without a check.
	 */
	public void applyHeader(Exception e, SpCallHomeHeader spCallHomeHeader, int extra) {
		owner.contentView.setVisibility(View.VISIBLE);
		if (spCallHomeHeader != null) {
			List<SpCallHomeHeader.DataEntity.ImageListEntity> data = spCallHomeHeader.getData().getImageList();
			List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories = spCallHomeHeader.getData().getCategoryList();
			owner.setBannerImages(data);
			owner.setCategoryList(categories);
		}
	}

	final ServiceHomeFragment owner;
}
