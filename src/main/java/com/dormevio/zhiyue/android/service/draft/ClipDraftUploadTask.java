/*
 * Uploads a draft tied to a saved clip and then posts it as an article. Routing data comes from
 * the starting Intent, and the saved record lives in a ClipDraftDb scoped to the current user id.
 * After TougaoUploader finishes any video upload, onUploadFinished hands this task to an
 * ArticlePostWorker and an ArticlePostListener. Those two read its fields and call isClipSaved and
 * onUploadResult to keep the saved record in step with the post.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.database.dao.ClipDraftDb;
import com.dormevio.zhiyue.android.database.model.ClipDraftRecord;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.task.PostArticleTask;

public class ClipDraftUploadTask extends TougaoUploader {
	ClipDraftDb draftStore;
	String lbs;
	String clipId;
	String tagId;// 发帖到那个通道
	private String userId;
	String address;// 圈子地址
	int locationType;

	public ClipDraftUploadTask(Context context, Intent intent) {
		super(context);

		// With a null intent all routing fields stay null and locationType stays 0.
		if (intent != null) {
			tagId = intent.getStringExtra("targetId");
			clipId = intent.getStringExtra("clipId");
			lbs = intent.getStringExtra("lbs");
			// A missing locationType extra gives -1.
			locationType = intent.getIntExtra("locationType", -1);
			address = intent.getStringExtra("address");
		}
		userId = zhiyueModel.getUserId();
		draftStore = new ClipDraftDb(zhiyueApplication.getApplicationContext(), userId);
	}

	@Override
	public void onUploadFinished(TougaoDraft draft, boolean isVideo, String imageId, String text) {
		PostArticleTask postArticleTask = new PostArticleTask(new ArticlePostWorker(this, draft, isVideo, text, imageId), new ArticlePostListener(this, draft));
		postArticleTask.execute();
	}

	/**
	 * True only when a clip id was given and the store holds a record for it; a blank or null
	 * clipId gives false without querying the store.
	 */
	final boolean isClipSaved() {
		return (StringUtils.isNotBlank(clipId) && draftStore.has(clipId));
	}

	/**
	 * Code 0 deletes the saved record; any other code writes the current draft back as a failed
	 * record.
	 */
	final void onUploadResult(ActionMessage result) {
		if (result.getCode() == 0) {
			removeClipDraft();
		} else {
			saveClipDraft();
		}
	}

	/**
	 * Copies tougaoDraft into a record with upload status 3 under clipId; does nothing when
	 * uploadDraft has not yet set a draft.
	 */
	private void saveClipDraft() {
		if (tougaoDraft != null) {
			ClipDraftRecord clipDraft = new ClipDraftRecord();
			clipDraft.content = tougaoDraft.getPostText();
			clipDraft.title = tougaoDraft.getTitle();
			// If the image list cannot be serialised, the record is still saved, just without
			// images JSON.
			try {
				if (tougaoDraft.getImages() != null && tougaoDraft.getImages().size() > 0)
					clipDraft.imagesJson = JsonUtils.toJson(tougaoDraft.getImages());
			} catch (DataParserException e) {
				e.printStackTrace();
			}
			if (tougaoDraft.getContact() != null) {
				Contact contact = tougaoDraft.getContact();
				if (StringUtils.isNotBlank(contact.getName()))
					clipDraft.contactName = contact.getName();
				if (StringUtils.isNotBlank(contact.getAddress()))
					clipDraft.contactAddress = contact.getAddress();
				if (StringUtils.isNotBlank(contact.getPhone()))
					clipDraft.contactPhone = contact.getPhone();
				// contactFlag is 1 whenever a Contact object exists, even if every one of its
				// fields is blank.
				clipDraft.contactFlag = 1;
			} else {
				clipDraft.contactFlag = 0;
			}

			if (tougaoDraft.getItemLink() != null) {
				ItemLink itemLink = tougaoDraft.getItemLink();
				if (StringUtils.isNotBlank(itemLink.getLinkUrl())) {
					clipDraft.linkUrl = itemLink.getLinkUrl();
				}
				if (StringUtils.isNotBlank(itemLink.getLinkTitle())) {
					clipDraft.linkTitle = itemLink.getLinkTitle();
				}
				if (StringUtils.isNotBlank(itemLink.getLinkDesc())) {
					clipDraft.linkDesc = itemLink.getLinkDesc();
				}
				if (StringUtils.isNotBlank(itemLink.getLinkImg())) {
					clipDraft.linkImg = itemLink.getLinkImg();
				}
				clipDraft.linkType = itemLink.getLinkType();
			}

			clipDraft.clipId = clipId;
			clipDraft.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
			clipDraft.timeStamp = String.valueOf(System.currentTimeMillis());

			clipDraft.uploadStatus = String.valueOf(3);// 上传失败

			// A draft already in the database has its old row deleted first, so the store keeps
			// one record for this clip.
			if (tougaoDraft.isSavedDB()) {
				draftStore.delete(clipId);
				draftStore.insert(clipDraft);
			} else
				draftStore.insert(clipDraft);
		}

	}

	private void removeClipDraft() {
		draftStore.delete(clipId);
	}

}
