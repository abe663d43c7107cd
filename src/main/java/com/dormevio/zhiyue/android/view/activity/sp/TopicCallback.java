/*
 * Applies a loaded page of topics to the fragment: it shows the list, ends any pull-to-refresh
 * spinner, and hands non-null data to the topic adapter with the page it was requested for. The
 * fragment then always updates its views from the result.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class TopicCallback implements ActionCallbacks.ActionCallback {

	/**
	 * page is the page the topics were requested for. That page is used instead of the handler's
	 * argument.
	 */
	TopicCallback(ServiceHomeFragment serviceHomeFragment, int page) {
		this.owner = serviceHomeFragment;
		this.page = page;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int extra) {
		applyTopic(e, (SpCallHomeTopic) result, extra);
	}

	public void applyTopic(Exception e, SpCallHomeTopic spCallHomeTopic, int extra) {
		owner.listView.setVisibility(View.VISIBLE);
		owner.listView.onRefreshComplete();
		if (spCallHomeTopic != null && spCallHomeTopic.getData() != null) {
			owner.topicAdapter.setData(spCallHomeTopic.getData(), page);
		}
		// updateViews is called even when the result is null, so it has to handle null.
		owner.updateViews(spCallHomeTopic);
	}

	final ServiceHomeFragment owner;
	final int page;
}
