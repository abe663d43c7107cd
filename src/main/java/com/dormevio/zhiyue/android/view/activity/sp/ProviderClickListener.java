/*
 * Handles a tap on a provider entry in the topic list: for view type 5 it forwards the tap by
 * simulating a click on the given image view, and for any other type it opens the provider's user
 * profile by its app customer id.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;

@NBSInstrumented
class ProviderClickListener implements View.OnClickListener {

	ProviderClickListener(ServiceHomeFragment.TopicAdapter topicAdapter, int viewType, ImageView imageView, SpCallHomeTopic.DataEntity.ProviderListEntity providerListEntity) {
		this.holder = topicAdapter;
		this.viewType = viewType;
		this.imageView = imageView;
		this.provider = providerListEntity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (viewType == 5) {
			// performClick runs whatever listener the image view has, so for type 5 the result
			// depends on that listener; imageView must be non-null here.
			imageView.performClick();
		} else {
			UserProfileLauncher.launch(holder.owner.getActivity(), provider.getAppCustomerId(), false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment.TopicAdapter holder;
	final int viewType;
	final ImageView imageView;
	final SpCallHomeTopic.DataEntity.ProviderListEntity provider;
}
