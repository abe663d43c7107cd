/*
 * Handles the like button. While the article is still loading it shows a wait toast; otherwise it
 * passes the like to the activity with a LikeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
	final ArticleForumActivity activity;

	LikeClickListener(ArticleForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trace engine enter and exit calls bracket the whole handler for click tracing.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.isLoading) {
			activity.showToast("正在获取文章请稍后");
		} else {
			activity.onLikeClick(activity.getActivity(),
					new LikeCallback(this));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
