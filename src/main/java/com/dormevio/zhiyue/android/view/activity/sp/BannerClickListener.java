/*
 * Handles a tap on one banner image by switching on its link type: 1 opens the link in the in-app
 * browser, 2 opens a service detail page and reports the click, 3 opens a category through the
 * fragment, and 4 opens a user profile. Any other type does nothing beyond the trace enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 广告条点击监听
 *
 */
@NBSInstrumented
class BannerClickListener implements View.OnClickListener {
	/**
	 * position is the banner's zero-based index; it is only used in the click report.
	 */
	BannerClickListener(ServiceHomeFragment.BannerAdapter bannerAdapter, SpCallHomeHeader.DataEntity.ImageListEntity imageListEntity, int position) {
		this.holder = bannerAdapter;
		this.image = imageListEntity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		int linkType = image.getLinkType();
		String link = image.getLink();

		// There is no default branch, so unknown link types are silently ignored.
		switch (linkType) {
		case 1: {
			Intent intent = new Intent(holder.owner.activity, InternalBrowser.class);
			intent.putExtra("url", link);
			holder.owner.activity.startActivity(intent);
			break;
		}
		case 2:
			ServiceDetailInfoActivity.start(holder.owner.activity, null, link);
			// The report uses position + 1, so the first banner is sent as rank 1.
			ActionDispatcher.dispatch(ItemLinkHelper.buildItemLink(ItemLinkHelper.ItemType.SERVICE, link, position + 1, ItemLinkHelper.ItemLinkType.CALL_SERVICE));
			break;
		case 3:
			holder.owner.openCategory(link);
			break;
		case 4: {
			UserProfileLauncher.launch(holder.owner.getActivity(), link, false);
			break;
		}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment.BannerAdapter holder;
	final SpCallHomeHeader.DataEntity.ImageListEntity image;
	final int position;
}
