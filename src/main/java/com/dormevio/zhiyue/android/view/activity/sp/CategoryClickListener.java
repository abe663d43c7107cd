/*
 * Opens a screen for a tapped category cell in the home header: the picker for the special entry,
 * otherwise the nearby-services list filtered to that one category. The category is read from the
 * clicked view's tag, not from the holder, so one listener can serve several cells.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
	CategoryClickListener(ServiceHomeFragment.HeaderAdapter.HeaderCategoryHolder headerCategoryHolder) {
		this.holder = headerCategoryHolder;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Each cell's tag must hold a CategoryListEntity before it is clicked; a missing tag gives
		// a null category and a NullPointerException on the next line.
		SpCallHomeHeader.DataEntity.CategoryListEntity category = (SpCallHomeHeader.DataEntity.CategoryListEntity) view.getTag();
		String categoryId = category.getCategoryId();

		// "-1" marks the entry that opens the full category picker
		if ("-1".equals(categoryId)) {
			ServiceSelectCategoryActivity.start(holder.adapter.owner.activity, SubjectTypeFragment.CATEGORY_SELECT_TYPE);
		} else {
			// The list carries exactly one id, so the services screen filters on this single
			// category.
			ArrayList<String> categoryIds = new ArrayList<String>();
			categoryIds.add(categoryId);
			ServiceAroundActivity.startForCategory(holder.adapter.owner.activity, categoryIds, "");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment.HeaderAdapter.HeaderCategoryHolder holder;
}
