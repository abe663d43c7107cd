/*
 * Listener given to the clip-meta list task that RegionSelectHandler starts after a region switch;
 * it stores that handler.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;

class PortalRegionSwitchCallback implements ClipMetaListTask.ClipMetaListListener {
    final RegionSelectHandler handler;

    PortalRegionSwitchCallback(RegionSelectHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClipMetaListLoaded(Exception e, ClipMetaList clipMetaList) {
    }
}
