/*
 * Confirm-button listener for the dialog RegionItemClickListener shows when the app is the default
 * one, or when portal mode is 4 and the user is on default login. A click asks its
 * PortalRegionLoader to switch to the tapped region, passing along the click listener's select
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionDefaultConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final RegionItemClickListener clickListener;
    final PortalRegionLoader switcher;

    RegionDefaultConfirmListener(RegionItemClickListener clickListener, PortalRegionLoader switcher) {
        this.clickListener = clickListener;
        this.switcher = switcher;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Performs the same switchRegion call as the other confirm listeners; the only difference
        // between them is which dialog branch created them.
        this.switcher.switchRegion(this.clickListener.region.getId(), this.clickListener.callback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
