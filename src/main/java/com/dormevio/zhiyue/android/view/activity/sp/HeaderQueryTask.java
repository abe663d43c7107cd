package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.helper.ActionCallbacks;

/**
 * Fetches the home header for the app id. The result is handed to the registered callback.
 */
class HeaderQueryTask extends ActionCallbacks<SpCallHomeHeader> {
	HeaderQueryTask(ServiceHomeFragment serviceHomeFragment) {
		super();
		this.owner = serviceHomeFragment;
	}

	@Override
	protected void query(ActionCallbacks<SpCallHomeHeader>.ActionResult actionResult) throws Exception {
		// Any exception thrown here propagates out of query.
		actionResult.result = owner.app.getModel().getCallHomeHeader(owner.app.getAppId());
	}

	final ServiceHomeFragment owner;
}
