/*
 * Records the tapped tab's index as the fragment's selection, then hands the tab's item to the
 * fragment's tab-selected handler.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryTabClickListener implements View.OnClickListener {

	CategoryTabClickListener(CategoryListFragment.CategoryAdapter categoryAdapter, int position, SpCatItem spCatItem) {
		this.holder = categoryAdapter;
		this.position = position;
		this.item = spCatItem;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Writing selectedIndex first lets onCategoryTabSelected read the new index; the item is
		// passed uncast, unlike the item listener.
		holder.owner.selectedIndex = position;
		holder.owner.onCategoryTabSelected(item);
		NBSEventTraceEngine.onClickEventExit();
	}

	final CategoryListFragment.CategoryAdapter holder;
	final int position;
	final SpCatItem item;
}
