/*
 * Uploads local images one at a time through LocalImageUploader and builds a text of the returned
 * ids in one of three formats: inline markup lines, a semicolon list or a comma list. imageText
 * and imageId are instance state that every call appends to, so one uploader serves one set of
 * images. Each method returns null on full success. It stops at the first failed upload and
 * returns that ActionMessage, leaving imageText partly built.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.UploadHelper;

import java.util.List;

public class ImageDraftUploader {

	public String imageText = "";
	/**
	 * Set to the id of the first successful upload and not overwritten afterwards.
	 */
	public String imageId = null;

	public ActionMessage uploadImagesToContent(ZhiyueModel zhiyueModel,
			List<ImageDraftImpl> images) {
		if (images != null) {
			LocalImageUploader imgDraftUploader = new LocalImageUploader(
					zhiyueModel.getSystemManagers().getImageCacheDir().getAbsolutePath(),
					new UploadHelper(zhiyueModel));

			for (ImageDraftImpl image : images) {
				// Images without a path are skipped and add nothing to the text.
				if (image.getPath() != null) {
					ImagePostResult result = imgDraftUploader.uploadImage(
							image).postResult;
					if (result.getActionMessage().getCode() == 0) {
						imageText += "[image="
								+ result.getActionMessage()
										.getMessage() + "]\n";
						if(imageId == null)
							imageId = result.getActionMessage().getMessage();
					} else {
						return result.getActionMessage();
					}
				}
			}
		}

		return null;
	}

	public ActionMessage uploadImagesSemicolonJoined(ZhiyueModel zhiyueModel,
			List<ImageDraftImpl> images) {
		if (images != null) {
			LocalImageUploader imgDraftUploader = new LocalImageUploader(
					zhiyueModel.getSystemManagers().getImageCacheDir().getAbsolutePath(),
					new UploadHelper(zhiyueModel));

			for (ImageDraftImpl image : images) {
				if (image.getPath() != null) {
					ImagePostResult result = imgDraftUploader.uploadImage(
							image).postResult;
					if (result.getActionMessage().getCode() == 0) {
						imageText += result.getActionMessage()
								.getMessage() + ";";
						if(imageId == null)
							imageId = result.getActionMessage().getMessage();
					} else {
						return result.getActionMessage();
					}
				}
			}
		}
		
		// Drops the single trailing separator, so ids a and b build "a;b;", which becomes "a;b".
		if(imageText.endsWith(";"))
			imageText = imageText.substring(0,imageText.length() -1);

		return null;
	}

	public ActionMessage uploadImagesCommaJoined(ZhiyueModel zhiyueModel,
			List<ImageDraftImpl> images) {
		if (images != null) {
			LocalImageUploader imgDraftUploader = new LocalImageUploader(
					zhiyueModel.getSystemManagers().getImageCacheDir().getAbsolutePath(),
					new UploadHelper(zhiyueModel));

			for (ImageDraftImpl image : images) {
				// A null entry keeps its place as an empty slot. For example, ids a, null and b
				// build "a,,b,", which is trimmed to "a,,b".
				if(image == null){
					imageText += ",";
					continue;
				}
				// An empty path is skipped without leaving a slot, unlike a null image.
				if (TextUtils.isEmpty(image.getPath())) continue;
				ImagePostResult result = imgDraftUploader.uploadImage(
						image).postResult;
				if (result.getActionMessage().getCode() == 0) {
					imageText += result.getActionMessage().getMessage() + ",";
					if(imageId == null)
						imageId = result.getActionMessage().getMessage();
				} else {
					return result.getActionMessage();
				}
			}
		}
		
		if(imageText.endsWith(","))
			imageText = imageText.substring(0,imageText.length() -1);

		return null;
	}

}
