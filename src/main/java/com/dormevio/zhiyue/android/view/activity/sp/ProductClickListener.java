/*
 * Opens the service detail page for a tapped product in the topic list, then reports the click as
 * a home-page link carrying the product id and its one-based position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 产品列表点击
 *
 */
@NBSInstrumented
class ProductClickListener implements View.OnClickListener {

	/**
	 * position is zero-based here; the report adds one, so index 0 is sent as rank 1.
	 */
	ProductClickListener(ServiceHomeFragment.TopicAdapter topicAdapter, SpCallHomeTopic.DataEntity.ProductListEntity productListEntity, int position) {
		this.holder = topicAdapter;
		this.product = productListEntity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ServiceDetailInfoActivity.start(holder.owner.activity, null, product.getProductId());
		// The detail screen is started before the report is dispatched; both use the same product
		// id.
		ActionDispatcher.dispatch(ItemLinkHelper.buildPageLink(ItemLinkHelper.PageType.HOME_PAGE, product.getProductId(), position + 1, ItemLinkHelper.ItemLinkType.CALL_SERVICE));
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment.TopicAdapter holder;
	final SpCallHomeTopic.DataEntity.ProductListEntity product;
	final int position;
}
