/*
 * Uploads the video's cover image from a local path. When the server answers with code 0, it
 * records the returned message as the uploader's imageId and refreshes the upload manager's info
 * with "withVideo". The ActionMessage left in the result holder is what CoverUploadCallback then
 * inspects to decide whether to upload the video.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.UploadHelper;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class CoverUploadTask extends ActionCallbacks<ActionMessage> {

    final String path;
    final VideoDraftUploader uploader;

    CoverUploadTask(VideoDraftUploader uploader, String path) {
        this.uploader = uploader;
        this.path = path;
    }

    @Override
    protected void query(ActionCallbacks<ActionMessage>.ResultHolder callback) throws Exception {
        ImagePostResult result = new LocalImageUploader(uploader.zhiyueModel.getSystemManagers().getImageCacheDir().getAbsolutePath(), new UploadHelper(uploader.zhiyueModel)).uploadImage(new ImageDraftImpl(path, true)).postResult;
        callback.result = result.getActionMessage();
        if(callback.result != null && callback.result.getCode() == 0){
            uploader.imageId = result.getActionMessage().getMessage();
            uploader.zhiyueModel.getQiniuUploadManager().updateQiniuInfo("withVideo");
        }
    }
}
