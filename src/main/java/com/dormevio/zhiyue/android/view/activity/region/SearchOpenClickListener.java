/*
 * On each tap, builds a fresh search dialog from the adapter's inflater, application and activity.
 * It shows the dialog with the adapter's host and title. The host may be null, as the portal
 * region list passes null. Trace engine enter and exit calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The search row: opens the region search dialog over the list's screen. */
@NBSInstrumented
class SearchOpenClickListener implements View.OnClickListener {
    final RegionListAdapter adapter;

    SearchOpenClickListener(RegionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        new RegionSearchDialog(adapter.inflater, adapter.application, adapter.activity).show(adapter.mainActivityHost, adapter.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
