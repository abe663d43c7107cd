/*
 * Uploads an article draft through the TougaoUploader flow, posts it with PostArticleTask, and
 * keeps the draft's ClipDraftDb entry in step with the outcome. The constructor reads the clip id,
 * lbs, location type and address from the launching intent and opens the draft database for the
 * current user. When the images are done, onUploadFinished hands an ArticleUploadCallback and an
 * ArticleUploadListener to PostArticleTask. Those helpers read this task's fields and call back
 * into handleResult, the broadcast methods, hasContact and isClipSaved. The listener fills score,
 * exp and articleId on success, and the broadcasts read them.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.JsonException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.database.dao.ClipDraftDb;
import com.dormevio.zhiyue.android.database.model.ClipDraftRecord;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.broadcast.ArticleBroadcastIntents;
import com.dormevio.zhiyue.android.view.task.PostArticleTask;

public class ArticleDraftTask extends TougaoUploader {
    ClipDraftDb draftDb;
    String clipId;
    String lbs;
    String articleId;
    String score;
    String exp;
    int locationType;
    String address;
    private String userId;

    /**
     * A null intent leaves every intent-derived field null, and locationType at 0 rather than the
     * -1 used when only the extra is missing.
     */
    public ArticleDraftTask(Context context, Intent intent) {
        super(context);
        this.userId = this.zhiyueModel.getUserId();
        this.draftDb = new ClipDraftDb(this.zhiyueApplication.getApplicationContext(), this.userId);
        if (intent != null) {
            this.clipId = intent.getStringExtra("clipId");
            this.lbs = intent.getStringExtra("lbs");
            this.locationType = intent.getIntExtra("locationType", -1);
            this.address = intent.getStringExtra("address");
        }
    }

    @Override
    public void onUploadFinished(TougaoDraft draft, boolean isVideo, String imageId, String imageText) {
        // The callback does the network post and the listener reacts to start, success and
        // failure. The callback uses imageText and imageId only when isVideo is true.
        new PostArticleTask(new ArticleUploadCallback(this, isVideo, draft, imageText, imageId), new ArticleUploadListener(this, draft)).execute(new Void[0]);
    }

    /**
     * Code 0 deletes the stored draft; any other code stores a copy of it marked as failed.
     */
    final void handleResult(ActionMessage message) {
        if (message.getCode() == 0) {
            removeDraft();
        } else {
            saveFailedDraft();
        }
    }

    /**
     * Rebuilds a ClipDraftRecord from tougaoDraft, copying contact and link fields only when they
     * are non-blank, so blank ones keep the record's defaults. Nothing happens when tougaoDraft is
     * null.
     */
    private void saveFailedDraft() {
        if (this.tougaoDraft != null) {
            ClipDraftRecord clip = new ClipDraftRecord();
            clip.content = this.tougaoDraft.getPostText();
            clip.title = this.tougaoDraft.getTitle();
            try {
                // A JSON failure is only printed, and the record is still saved without
                // imagesJson.
                if (this.tougaoDraft.getImages() != null && this.tougaoDraft.getImages().size() > 0) {
                    clip.imagesJson = JsonUtils.toJson(this.tougaoDraft.getImages());
                }
            } catch (JsonException e) {
                e.printStackTrace();
            }
            if (this.tougaoDraft.getContact() != null) {
                Contact contact = this.tougaoDraft.getContact();
                if (StringUtils.isNotBlank(contact.getName())) {
                    clip.contactName = contact.getName();
                }
                if (StringUtils.isNotBlank(contact.getAddress())) {
                    clip.contactAddress = contact.getAddress();
                }
                if (StringUtils.isNotBlank(contact.getPhone())) {
                    clip.contactPhone = contact.getPhone();
                }
                // contactFlag is 1 whenever a contact object exists, even if all three of its
                // fields are blank.
                clip.contactFlag = 1;
            } else {
                clip.contactFlag = 0;
            }
            if (this.tougaoDraft.getItemLink() != null) {
                ItemLink link = this.tougaoDraft.getItemLink();
                if (StringUtils.isNotBlank(link.getLinkUrl())) {
                    clip.linkUrl = link.getLinkUrl();
                }
                if (StringUtils.isNotBlank(link.getLinkTitle())) {
                    clip.linkTitle = link.getLinkTitle();
                }
                if (StringUtils.isNotBlank(link.getLinkDesc())) {
                    clip.linkDesc = link.getLinkDesc();
                }
                if (StringUtils.isNotBlank(link.getLinkImg())) {
                    clip.linkImg = link.getLinkImg();
                }
                clip.linkType = link.getLinkType();
            }
            clip.clipId = this.clipId;
            clip.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
            clip.timeStamp = String.valueOf(System.currentTimeMillis());
            // Status 3 is the same failed value that ArticleUploadCallback writes through
            // updateStatus and that the listener broadcasts on failure.
            clip.uploadStatus = String.valueOf(3);// 上传失败
            // A draft that is already saved has its clip id deleted before the new record is
            // inserted. An unsaved draft is simply inserted.
            if (this.tougaoDraft.isSavedDB()) {
                this.draftDb.delete(this.clipId);
                this.draftDb.insert(clip);
                return;
            }
            this.draftDb.insert(clip);
        }
    }

    private void removeDraft() {
        this.draftDb.delete(this.clipId);
    }

    /**
     * Sends the result code for this clip along with score and exp. Each of these is sent as an
     * empty string when unset, so receivers never get null for them.
     */
    final void broadcastResult(int result) {
        Intent intent = ArticleBroadcastIntents.buildResultIntent(this.clipId, result);
        intent.putExtra("score", TextUtils.isEmpty(this.score) ? "" : this.score);
        intent.putExtra("exp", TextUtils.isEmpty(this.exp) ? "" : this.exp);
        this.context.sendBroadcast(intent);
    }

    /**
     * Works like broadcastResult but also carries the article id, which may be null.
     */
    final void broadcastArticleResult(int result, String articleId) {
        Intent intent = ArticleBroadcastIntents.buildResultIntentWithMessage(this.clipId, result, articleId);
        intent.putExtra("score", TextUtils.isEmpty(this.score) ? "" : this.score);
        intent.putExtra("exp", TextUtils.isEmpty(this.exp) ? "" : this.exp);
        this.context.sendBroadcast(intent);
    }

    /**
     * True only when a contact exists and at least one of its address, name or phone is non-blank.
     * The callback sends this to postArticleWithLink as 1 or 0.
     */
    final boolean hasContact(TougaoDraft draft) {
        return draft.getContact() != null && (StringUtils.isNotBlank(draft.getContact().getAddress()) || StringUtils.isNotBlank(draft.getContact().getName()) || StringUtils.isNotBlank(draft.getContact().getPhone()));
    }

    /**
     * A blank clip id counts as not saved, without touching the database.
     */
    final boolean isClipSaved() {
        return StringUtils.isNotBlank(this.clipId) && this.draftDb.has(this.clipId);
    }
}
