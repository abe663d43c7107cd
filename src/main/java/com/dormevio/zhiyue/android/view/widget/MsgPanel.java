/*
 * Updates the cue_number badge on each onResume. Anonymous users get zero at once; signed-in users
 * get the size of a message list fetched through ActionCallbacks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.cue.CueNumberHelper;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.List;

/** The home's message badge (the root's cue_number): the signed-in user's message count, renewed on each resume. */
public class MsgPanel {
    /**
     * The limit passed to getMessages; the badge shows the size of the list returned for it.
     */
    static final int MAX_COUNT = 100;

    final Activity activity;
    final Button cueNumber;

    public MsgPanel(Activity activity, ViewGroup root) {
        this.activity = activity;
        cueNumber = (Button) root.findViewById(R.id.cue_number);
    }

    public void onResume() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // No fetch runs for an anonymous user, and the badge is set to zero so a previous user's
        // count does not stay on screen.
        if (model.isUserAnonymous()) {
            CueNumberHelper.showCount(activity, cueNumber, 0);
            return;
        }
        new ActionCallbacks<List<Message>>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = model.getMessages("-1", 0, MAX_COUNT);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<List<Message>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<Message> messages, int extra) {
                // On an error the badge keeps its last count, and a finishing screen is left alone
                // so none of its views are touched.
                if (e == null && !activity.isFinishing()) {
                    CueNumberHelper.showCount(activity, cueNumber, messages.size());
                }
            }
        }).execute();
    }
}
