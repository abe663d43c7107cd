/*
 * Handles a tap on one region row by choosing which confirmation dialog to show, or none when the
 * region has no app id. The checks run in order: portal mode 5 first, then the default-app case,
 * then whether the region's app id matches the current app. Each branch builds a
 * PortalRegionLoader and passes it, with this listener, to a confirm listener whose click calls
 * switchRegion with this row's region id and callback. Nothing switches until the user confirms.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueHostActivity;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener implements View.OnClickListener {

    /**
     * Gives access to the adapter's application, activity and parent view, which are used to build
     * the dialog.
     */
    final RegionListAdapter.RegionAdapterHost host;
    final PortalRegion region;
    /**
     * Passed on unchanged to switchRegion by whichever confirm listener is clicked.
     */
    final PortalRegionLoader.RegionSelectListener callback;

    RegionItemClickListener(RegionListAdapter.RegionAdapterHost host, PortalRegion region, PortalRegionLoader.RegionSelectListener callback) {
        this.host = host;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The do-while(false) block lets each case break out early while control still reaches the
        // trace exit call below.
        do {
            // A region with a blank app id gets no dialog, so the tap does nothing.
            if (StringUtils.isBlank(region.getAppId())) {
                break;
            }

            // Portal mode 5 is checked first, so it takes priority over the app-default tests
            // below even for a non-default app.
            if (host.adapter.application.getAppConfig().getPortalMode() == 5) {
                // This branch uses the application's model, not the current host's.
                final PortalRegionLoader switcher = new PortalRegionLoader(host.adapter.application.getZhiyueModel(), host.adapter.application);
                ConfirmDialog.showDialog(
                        host.adapter.activity, host.adapter.parentView,
                        host.adapter.activity.getString(R.string.region_confirm_title),
                        String.format(host.adapter.activity.getString(R.string.region_confirm), new Object[]{region.getName()}),
                        host.adapter.activity.getString(R.string.region_confirm_btn), true,
                        new RegionForceConfirmListener(this, switcher));
                break;
            }

            // Covers the default app, or portal mode 4 with default login. Like the mode 5 branch,
            // it uses the application's model.
            if (!host.adapter.application.isNonDefaultApp()
                    || (host.adapter.application.getAppConfig().getPortalMode() == 4 && host.adapter.application.getUserSettings().isDefaultLogin())) {
                final PortalRegionLoader switcher = new PortalRegionLoader(host.adapter.application.getZhiyueModel(), host.adapter.application);
                ConfirmDialog.showDialog(
                        host.adapter.activity, host.adapter.parentView,
                        host.adapter.activity.getString(R.string.region_confirm_title),
                        String.format(host.adapter.activity.getString(R.string.region_confirm),
                                new Object[]{region.getName()}), host.adapter.activity.getString(R.string.region_confirm_btn),
                        true, new RegionDefaultConfirmListener(this, switcher));
            } else if (StringUtils.equals(host.adapter.application.getAppId(), region.getAppId())) {// 所选地区属于当前应用
                // Prefers the current host activity's model and falls back to the application's
                // model when there is no current host.
                ZhiyueHostActivity hostActivity = host.adapter.application.getHostActivity().getCurrentHost();
                ZhiyueModel zhiyueModel = null;
                if (hostActivity == null) {
                    zhiyueModel = host.adapter.application.getZhiyueModel();
                } else {
                    zhiyueModel = hostActivity.getZhiyueModel();
                }

                // The dialog message names the picked region, as in the branches above.
                final PortalRegionLoader switcher = new PortalRegionLoader(zhiyueModel, host.adapter.application);
                ConfirmDialog.showDialog(
                        host.adapter.activity, host.adapter.parentView,
                        host.adapter.activity.getString(R.string.region_confirm_title),
                        String.format(host.adapter.activity.getString(R.string.region_confirm), new Object[]{region.getName()}),
                        host.adapter.activity.getString(R.string.region_confirm_btn), true, new RegionSameAppConfirmListener(this, switcher));
            } else {// 所选地区属于其他应用
                // Picks the model the same way as the same-app branch above.
                ZhiyueHostActivity hostActivity = host.adapter.application.getHostActivity().getCurrentHost();
                ZhiyueModel zhiyueModel = null;
                if (hostActivity == null) {
                    zhiyueModel = host.adapter.application.getZhiyueModel();
                } else {
                    zhiyueModel = hostActivity.getZhiyueModel();
                }

                final PortalRegionLoader switcher = new PortalRegionLoader(zhiyueModel, host.adapter.application);
                // Unlike the other branches, the message is the fixed app-change text and does not
                // include the region name.
                ConfirmDialog.showDialog(
                        host.adapter.activity, host.adapter.parentView,
                        host.adapter.activity.getString(R.string.region_confirm_title),
                        host.adapter.activity.getString(R.string.region_app_change_confirm),
                        host.adapter.activity.getString(R.string.region_confirm_btn),
                        true, new RegionAppChangeConfirmListener(this, switcher));
            }
        } while (false);
        // Reached on every path, including the break for a blank app id.
        NBSEventTraceEngine.onClickEventExit();
    }
}
