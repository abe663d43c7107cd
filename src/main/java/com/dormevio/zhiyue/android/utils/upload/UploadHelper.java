package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

/** Uploads a picture file to the file store, turned by degree: code 0 with the stored image's id. */
public class UploadHelper {
    final ZhiyueModel zhiyueModel;

    public UploadHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Nothing is caught here: HTTP and API failures reach the caller, and the upload manager's
     * message comes back as is.
     */
    public ActionMessage upload(String path, int degree) throws HttpException, ApiException {
        return zhiyueModel.getQiniuUploadManager().upload(path, degree);
    }
}
