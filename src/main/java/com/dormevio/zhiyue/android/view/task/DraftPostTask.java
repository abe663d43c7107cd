/*
 * Adds no behaviour of its own to PostTask: its constructor forwards every argument unchanged and
 * supplies the two boolean options after retry as false and true.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;

/** A post kept in the draft box while it goes up, with the upload notification. */
public class DraftPostTask extends PostTask {
    public DraftPostTask(ZhiyueModel zhiyueModel, TougaoDraft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean retry, SystemManagers systemManagers,
                         Callback callback) {
        // The fixed false and true fill PostTask's parameters in order after retry; swapping them
        // would set the other option.
        super(zhiyueModel, draft, context, draftManager, notificationManager, retry, false, true, systemManagers, callback);
    }
}
