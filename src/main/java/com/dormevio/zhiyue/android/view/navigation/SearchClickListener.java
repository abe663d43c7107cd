/*
 * Opens a RegionSearchDialog over the home, built from the activity's inflater, the app and the
 * activity, and titled with the region list string.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.region.RegionSearchDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The search bar: opens the region search over the home. */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // show needs the activity cast to MainActivityHost, so this works only while the
        // controller's activity implements it.
        new RegionSearchDialog(LayoutInflater.from(controller.getActivity()), controller.zhiyueApp, controller.getActivity())
                .show((MainActivityHost) controller.getActivity(), controller.getString(R.string.region_list_title));
        NBSEventTraceEngine.onClickEventExit();
    }
}
