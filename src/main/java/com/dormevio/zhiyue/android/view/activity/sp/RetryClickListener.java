/*
 * Passes a tap on the retry control to the category fragment's retryLoad, wrapped in the click
 * trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

	RetryClickListener(CategoryListFragment.CategoryAdapter categoryAdapter) {
		this.holder = categoryAdapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		holder.owner.retryLoad();
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * The adapter is kept only to reach its owning fragment.
	 */
	final CategoryListFragment.CategoryAdapter holder;

}
