/*
 * Checks that the network is available, then picks the upload task for a draft by the "type" extra
 * of the launching intent. Subject, SecondHand, Help and Article each get their own task, built
 * from the same context and intent and handed the draft. Every path that starts no task stops
 * VideoDraftUploadService.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class DraftUploadDispatcher {
    Context context;
    DraftManager callback;
    Draft draft;
    boolean uploadNow;
    ZhiyueModel zhiyueModel;
    private SystemManagers systemManagers;
    private Intent intent;
    private String type;

    public DraftUploadDispatcher(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager callback, boolean uploadNow, SystemManagers systemManagers, Intent intent) {
        this.zhiyueModel = zhiyueModel;
        this.draft = draft;
        this.context = context;
        this.callback = callback;
        this.uploadNow = uploadNow;
        this.systemManagers = systemManagers;
        this.intent = intent;
        if (intent != null) {
            this.type = intent.getStringExtra("type");
        }
    }

    /**
     * With no network, the reason is written onto the draft and shown in a toast before the
     * service is stopped.
     */
    public void checkNetworkAndUpload() {
        if (!this.systemManagers.isNetworkAvailable()) {
            if (this.draft != null) {
                this.draft.setReason("无法连接到网络，请检查网络配置");
            }
            ToastUtils.show(this.context, "无法连接到网络，请检查网络配置");
            VideoDraftUploadService.stopService(this.context);
            return;
        }
        dispatchByType();
    }

    private void dispatchByType() {
        // A null draft, or a type that is missing or unrecognised, stops the service without
        // uploading. Type matching is exact and case-sensitive.
        if (this.draft == null) {
            VideoDraftUploadService.stopService(this.context);
        } else if ("Subject".equals(this.type)) {
            new SubjectDraftTask(this.context, this.intent).uploadDraft(this.draft);
        } else if ("SecondHand".equals(this.type)) {
            new LocationDraftUploadTask(this.context, this.intent).uploadDraft(this.draft);
        } else if ("Help".equals(this.type)) {
            new ClipDraftUploadTask(this.context, this.intent).uploadDraft(this.draft);
        } else if ("Article".equals(this.type)) {
            new ArticleDraftTask(this.context, this.intent).uploadDraft(this.draft);
        } else {
            VideoDraftUploadService.stopService(this.context);
        }
    }
}
