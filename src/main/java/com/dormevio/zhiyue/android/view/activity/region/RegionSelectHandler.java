/*
 * Handles the result of a region switch. A null region shows a failure toast and ends there. In
 * portal mode 3, a region from another app becomes the default app id and that app is launched.
 * Otherwise the region is returned as JSON in the activity result, the region-changed flag is set,
 * and clip metadata for the current app reloads, remote source first. Afterwards a FixNavActivity
 * dismisses its loading dialog and passes the region id to a visible guide dialog, while any other
 * activity finishes.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueHostActivity;
import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.CommentJsonUtil;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launch.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;
import com.dormevio.zhiyue.android.view.task.PortalRegionLoader;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSelectHandler implements PortalRegionLoader.RegionSelectListener {
    final RegionListAdapter.RegionAdapterHost host;

    RegionSelectHandler(RegionListAdapter.RegionAdapterHost host) {
        this.host = host;
    }

    @Override
    public void onRegionSelected(PortalRegion region) {
        boolean isEnter = false;
        // Returns before the closing step, so the activity stays open after a failed switch.
        if (region == null) {
            ToastUtils.show(host.adapter.activity, R.string.set_region_failed);
            return;
        }
        // Only portal mode 3 allows entering another app; any other mode takes the result path
        // below, even for a region from another app.
        if (host.adapter.application.getAppConfig().getPortalMode() == 3) {
            isEnter = true;
        } else {
            isEnter = false;
        }

        if (isEnter && !StringUtils.equals(host.adapter.application.getAppId(), region.getAppId())) {// 所选地区属于其他应用时，修改默认应用配置并进入该应用
            host.adapter.application.getAppSettings().setDefaultAppId(region.getAppId());// 修改默认应用配置
            ZhiyueHostActivity hostActivity = host.adapter.application.getHostActivity();
            // The host is finished after the launch only when the current app is not the default
            // one.
            boolean shouldFinish = host.adapter.application.isNonDefaultApp();
            AppLauncher.startApp(host.adapter.activity, region.getAppId());
            // Sets result code 10 rather than the RESULT_OK used on the other path.
            host.adapter.activity.setResult(10);
            if (shouldFinish) {
                hostActivity.onTerminate();
                hostActivity.finish();
            }
        } else {
            Intent intent = new Intent();
            // Keeps its initial value when JSON conversion throws ApiException; the extra is put
            // either way.
            String regionJson = "";
            try {
                regionJson = CommentJsonUtil.toJson(region);
            } catch (ApiException e) {
                e.printStackTrace();
            }
            intent.putExtra("PORTAL_REGION", regionJson);
            host.adapter.activity.setResult(Activity.RESULT_OK, intent);

            host.adapter.application.setRegionChanged(true);
            try {
                // Reloads the current app's clip metadata, loading remote first, with
                // PortalRegionSwitchCallback as listener.
                ClipMetaListTask task = new ClipMetaListTask(host.adapter.application.getZhiyueModel(), DataSource.LoadOrder.REMOTE_FIRST,
                        host.adapter.application.getAppId(), host.adapter.application.getClientDeviceId(), true)
                        .setListener(new PortalRegionSwitchCallback(this));
                Void[] params = new Void[0];
                // Runs through the instrumentation's execute when the task is an AsyncTask, and
                // calls execute directly otherwise.
                if (!(task instanceof AsyncTask)) {
                    task.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                }
            } catch (Exception e) {
            }
        }

        // Reached from both paths above.
        if (host.adapter.activity instanceof FixNavActivity) {
            if (host.adapter.loadingDialog != null) {
                host.adapter.loadingDialog.dismiss();
            }
            GuideDialog guideDialog = ((FixNavActivity) host.adapter.activity).getGuideDialog();
            // Only a guide dialog still added to the activity receives the new region id.
            if (guideDialog != null && guideDialog.isAdded()) {// dialog is still visible
                guideDialog.setRegionId(region.getId());
            }
        } else {
            // Any other activity closes, returning the result set above.
            host.adapter.activity.finish();
        }
    }
}
