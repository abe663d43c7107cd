/*
 * Hides the activity's comment panel once the comment input reports a result. The item and
 * bActionSend are not looked at, so the panel closes in every case.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.InputPresenter;

class HideActionMessageListener implements InputPresenter.CommentResultListener {
    final VipMessageCenterActivity activity;

    HideActionMessageListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentResult(ActionMessage item, boolean bActionSend) {
        // Only the panel's visibility changes; its input is not reset here.
        activity.commentPanel.setVisible(false);
    }
}
