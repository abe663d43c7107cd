package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class TopicCallback implements ActionCallbacks.ActionCallback {

	/**
	 * i is the page the topics were requested for. That page is used instead of the handler's
	 * argument.
	 */
	TopicCallback(ServiceHomeFragment serviceHomeFragment, int i) {
		this.owner = serviceHomeFragment;
		this.position = i;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception param, Object obj, int i) {
		applyTopic(param, (SpCallHomeTopic) obj, i);
	}

	public void applyTopic(Exception param, SpCallHomeTopic spCallHomeTopic, int i) {
		// The refresh is ended before the null check, so the spinner also stops on failure.
		// updateViews still receives a null result.
		owner.listView.setVisibility(View.VISIBLE);
		owner.listView.onRefreshComplete();
		if (spCallHomeTopic != null && spCallHomeTopic.getData() != null) {
			owner.topicAdapter.setData(spCallHomeTopic.getData(), position);
		}
		owner.updateViews(spCallHomeTopic);
	}

	final ServiceHomeFragment owner;
	final int position;
}
