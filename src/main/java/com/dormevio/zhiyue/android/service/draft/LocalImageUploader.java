package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.upload.UploadHelper;

import org.apache.http.HttpException;

/**
 * Uploads one picture of a draft; postResult then holds code 0 and the image id, or the failure.
 * A picture that is no longer local is already uploaded: its path is its id. The folder given is
 * where the draft's pictures are kept; they are sent as they are.
 */
public class LocalImageUploader {
    final UploadHelper uploadHelper;
    /**
     * Replaced on every uploadImage call; read it before uploading the next picture.
     */
    public ImagePostResult postResult;

    public LocalImageUploader(String imageDir, UploadHelper uploadHelper) {
        this.uploadHelper = uploadHelper;
    }

    public LocalImageUploader uploadImage(ImageDraftImpl image) {
        ActionMessage message;
        try {
            // A non-local picture answers code 0 with its path as id, just as a successful upload
            // would.
            message = image.isLocal() ? uploadHelper.upload(image.getPath(), image.getRotate())
                    : new ActionMessage(0, image.getPath());
        } catch (HttpException | ApiException e) {
            // A blank exception message gives way to a fixed text, so the failure always carries
            // one.
            message = new ActionMessage(-1, StringUtils.isBlank(e.getMessage()) ? "图片上传失败" : e.getMessage());
        }
        postResult = new ImagePostResult(message);
        return this;
    }
}
