/*
 * Opens the detail page for a product tapped inside a special clip, then reports the click with
 * the adapter's clip id and the product's one-based position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecialProductClickListener implements View.OnClickListener {

	SpecialProductClickListener(ServiceHomeFragment.SpecialAdapter specialAdapter, SpCallHomeSpecial.DataEntity.ProductListEntity productListEntity, int position) {
		this.holder = specialAdapter;
		this.product = productListEntity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		ServiceDetailInfoActivity.start(holder.owner.activity, null, product.getProductId());
		// clipId is read from the adapter at click time, not stored when the listener was built,
		// so a later change to it shows up in the report.
		ActionDispatcher.dispatch(ItemLinkHelper.buildClipLink(holder.clipId, product.getProductId(), position + 1, ItemLinkHelper.ItemLinkType.CALL_SERVICE));
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment.SpecialAdapter holder;
	final SpCallHomeSpecial.DataEntity.ProductListEntity product;
	final int position;
}
