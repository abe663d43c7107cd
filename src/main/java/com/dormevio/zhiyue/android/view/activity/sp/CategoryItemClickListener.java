/*
 * Records the tapped item's index as the fragment's selection and passes the item to the
 * fragment's item-selected handler.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryItemClickListener implements View.OnClickListener {

	CategoryItemClickListener(CategoryListFragment.CategoryAdapter categoryAdapter, int position, SpCatItem spCatItem) {
		this.holder = categoryAdapter;
		this.position = position;
		this.item = spCatItem;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// selectedIndex is written first so the handler already sees the new selection.
		holder.owner.selectedIndex = position;
		// The stored item must be an SpCatItemExt at runtime, or this cast throws
		// ClassCastException.
		SpCatItemExt item = (SpCatItemExt) this.item;
		holder.owner.onCategoryItemSelected(item);
		NBSEventTraceEngine.onClickEventExit();
	}

	final CategoryListFragment.CategoryAdapter holder;
	final int position;
	final SpCatItem item;
}
