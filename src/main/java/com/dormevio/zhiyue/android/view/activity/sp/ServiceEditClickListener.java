/*
 * Opens the add-service editor for a signed-in user, or the login screen when there is no user or
 * the user is anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 添加服务
 *
 */
@NBSInstrumented
class ServiceEditClickListener implements View.OnClickListener {

	ServiceEditClickListener(ServiceHomeFragment serviceHomeFragment) {
		this.owner = serviceHomeFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The null test must come first; the short-circuit keeps isAnonymous from being called on
		// a null user.
		if (owner.app.getZhiyueModel().getUser() == null || owner.app.getZhiyueModel().getUser().isAnonymous()) {
			VipLoginActivity.start(owner.activity);
		} else {
			ServiceProductEditActivity.start(owner.activity, "", "");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final ServiceHomeFragment owner;
}
