/*
 * Reacts to each stage of the article post for ArticleDraftTask by updating the stored draft, the
 * notification and a result broadcast. Start, success and failure use codes 1, 2 and 3 in both the
 * broadcast and the notification. On success it copies the reward score and exp and the new
 * article id into the task, where broadcastArticleResult sends them.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PostArticleTask;

class ArticleUploadListener implements PostArticleTask.Listener {
    final ArticleDraftTask task;
    final TougaoDraft draft;

    ArticleUploadListener(ArticleDraftTask task, TougaoDraft draft) {
        this.task = task;
        this.draft = draft;
    }

    @Override
    public void onStart() {
        if (this.task.isClipSaved()) {
            this.task.draftDb.updateStatus(1, this.task.clipId);
        }
        this.task.notificationManager.cancel("10001", 10001);
        this.task.showNotification(this.draft, 1, null);
        this.task.broadcastResult(1);
    }

    @Override
    public void onSuccess(ActionMessage message) {
        if (this.task.isClipSaved()) {
            this.task.draftDb.delete(this.task.clipId);
        }
        if (message instanceof TougaoActionMessage) {
            TougaoActionMessage.Data postMsg = ((TougaoActionMessage) message).getData();
            if (!(postMsg == null || postMsg.getReward() == null)) {
                this.task.exp = postMsg.getReward().getExp();
                this.task.score = postMsg.getReward().getScore();
            }
        }
        if (message instanceof TougaoActionMessage && ((TougaoActionMessage) message).data != null) {
            // Without data the article id stays unset and is broadcast as null.
            this.task.articleId = ((TougaoActionMessage) message).data.itemId;
        }
        this.task.broadcastArticleResult(2, this.task.articleId);
        this.task.showNotification(this.draft, 2, message.getExtra());
    }

    @Override
    public void onFailure(ActionMessage message) {
        this.task.handleResult(message);
        this.task.broadcastResult(3);
        this.task.showNotification(this.draft, 3, null);
        if (message.getCode() != 0) {
            if (TextUtils.isEmpty(message.getMessage())) {
                ToastUtils.show(this.task.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
            } else {
                ToastUtils.show(this.task.context, message.getMessage(), Gravity.CENTER, 0, 0);
            }
        }
        VideoDraftUploadService.stopService(this.task.context);
    }
}
