/*
 * Fetches the service home header for the current app id through the app model and stores it in
 * the result holder, from which the action framework delivers it to a callback.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class HeaderQueryTask extends ActionCallbacks<SpCallHomeHeader> {
	HeaderQueryTask(ServiceHomeFragment serviceHomeFragment) {
		super();
		this.owner = serviceHomeFragment;
	}

	@Override
	protected void query(ActionCallbacks<SpCallHomeHeader>.ResultHolder actionResult) throws Exception {
		// Any exception from the model call leaves query, as its throws clause allows.
		actionResult.result = owner.app.getZhiyueModel().getCallHomeHeader(owner.app.getAppId());
	}

	final ServiceHomeFragment owner;
}
