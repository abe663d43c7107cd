/*
 * Fetches the special lists for the current app id through the app model and stores them in the
 * result holder; exceptions from the fetch leave query.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class SpecialQueryTask extends ActionCallbacks<SpCallHomeSpecial> {

	SpecialQueryTask(ServiceHomeFragment serviceHomeFragment) {
		super();
		this.owner = serviceHomeFragment;
	}

	@Override
	protected void query(ActionCallbacks<SpCallHomeSpecial>.ResultHolder actionResult) throws Exception {
		actionResult.result = owner.app.getZhiyueModel().getCallHomeSpecial(owner.app.getAppId());
	}

	final ServiceHomeFragment owner;

}
