/*
 * Handles a tap on a topic entry by switching on its link type: 1 opens the link in the in-app
 * browser, 2 opens a service detail page and reports a home-page link, 3 opens the nearby-services
 * list for the topic's categories, and 4 opens a user profile. Other types do nothing beyond the
 * trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题点击
 *
 */
@NBSInstrumented
class TopicItemClickListener implements View.OnClickListener {

	/**
	 * categories is a raw List; its elements are cast to CategoryListEntity only when a type 3
	 * entry is tapped, so a wrong element type fails at that point.
	 */
	TopicItemClickListener(ServiceHomeFragment.TopicAdapter topicAdapter, SpCallHomeTopic.DataEntity dataEntity, int index, List categories) {
		this.holder = topicAdapter;
		this.entity = dataEntity;
		this.position = index;
		this.categories = categories;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int linkType = entity.getLinkType();
		String link = entity.getLink();
		switch (linkType) {
		case 1: {
			Intent intent = new Intent(holder.owner.activity, InternalBrowser.class);
			intent.putExtra("url", link);
			holder.owner.activity.startActivity(intent);
			break;
		}
		case 2: {
			ServiceDetailInfoActivity.start(holder.owner.activity, null, link);
			// The report uses position + 1, so the first topic is sent as rank 1.
			ActionDispatcher.dispatch(ItemLinkHelper.buildPageLink(ItemLinkHelper.PageType.HOME_PAGE, link, position + 1, ItemLinkHelper.ItemLinkType.CALL_SERVICE));
			break;
		}
		case 3: {
			ArrayList<String> ids = new ArrayList<String>();
			ArrayList<String> names = new ArrayList<String>();

			// Builds the id and name lists in the same order, so ids.get(i) and names.get(i)
			// belong to one category; an empty categories list starts the screen with two empty
			// lists.
			for (int i = 0; i < categories.size(); i++) {
				SpCallHomeTopic.DataEntity.CategoryListEntity category = (SpCallHomeTopic.DataEntity.CategoryListEntity) categories.get(i);
				ids.add(category.getCategoryId());
				names.add(category.getName());
			}

			// Unlike the other cases, this one ignores link and uses only the captured categories.
			ServiceAroundActivity.start(holder.owner.activity, ids, names, "", "", "", -1);
			break;
		}
		case 4: {
			UserProfileLauncher.launch(holder.owner.getActivity(), link, false);
			break;
		}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment.TopicAdapter holder;
	final SpCallHomeTopic.DataEntity entity;
	final int position;
	final List categories;
}
