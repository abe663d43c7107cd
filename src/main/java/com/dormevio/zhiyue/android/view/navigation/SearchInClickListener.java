/*
 * Starts PortalRegionListActivity from the controller's activity with the region list title and an
 * empty third argument, between the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The region the home is in: opens the region list, to pick another. */
@NBSInstrumented
class SearchInClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchInClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The title is the same string that SearchClickListener gives its dialog.
        PortalRegionListActivity.start(controller.getActivity(), controller.getString(R.string.region_list_title), "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
