/*
 * Uploads local pictures and videos to Qiniu storage using upload credentials fetched from the app
 * API. updateQiniuInfo caches one credential set for pictures and one for videos, and refetches
 * each only after its own expiry time. upload refreshes the picture set itself, while uploadVideo
 * uses whatever video set an earlier updateQiniuInfo call with a non-empty url left behind. Both
 * kinds build object names from the target name, the dimensions, a type code and the shared
 * counter pos. Picture upload is synchronous and may add a server-side rotation; video upload
 * reports through OnVideoUploadListener callbacks.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.apache.http.HttpException;
import org.json.JSONObject;

public class QiniuUploadManager {

    private static final String TAG = "Qiniu";
    ZhiyueApi zhiyueApi;
    QiniuMeta meta;
    QiniuMeta videoMeta;
    /**
     * Zero until the first refresh, so the first picture upload always fetches credentials.
     */
    long expireTime = 0; // 过期的时间 从1970.1.1到现在的毫秒数
    long videoExpireTime = 0; // 过期的时间 从1970.1.1到现在的毫秒数
    /**
     * Suffix counter that is appended to every object name and incremented per name, so uploads in
     * the same credential period get distinct names. It is cut to below 10000 on each credential
     * refresh.
     */
    long pos = 1000;

    public QiniuUploadManager(ZhiyueApi zhiyueApi) {
        this.zhiyueApi = zhiyueApi;
    }

    /**
     * Width and height come from BitmapUtils.getBitmapOptions; null options fail with ApiException
     * before anything is uploaded. On success the code is 0 and the message is the final key.
     */
    public ActionMessage upload(String src, int degree) throws HttpException, ApiException {

        BitmapFactory.Options bitmapOptions = BitmapUtils.getBitmapOptions(src);
        if (bitmapOptions == null) {
            throw new ApiException("");
        }

        return new ActionMessage(0, upload(src, bitmapOptions.outWidth, bitmapOptions.outHeight, degree));
    }

    public String upload(String src, int width, int height, int degree) throws HttpException, ApiException {
        updateQiniuInfo("");
        if (meta == null || src == null) {
            throw new ApiException("");
        }
        Logger.d(TAG, "get meta");
        // 上传路径 imageId.width.height.type.pos
        String targetName = meta.getTargetName() + "." + width + "." + height + "." + genImageType(src) + "." + (pos++);
        QiniuUploadResult result = zhiyueApi.uploadFile(src, targetName, meta.getToken());
        String imageKey = targetName;
        // A missing result or a blank key is reported as HttpException.
        if (result == null || StringUtils.isBlank(result.getKey())) {
            throw new HttpException("");
        }
        Logger.d(TAG, "upload to qiniu");

        // 对图片进行旋转, 上传成功会返回新的图片路径
        if (degree > 0) {
            // Quarter turns swap width and height, so the rotated copy's name carries its new
            // size; 180 keeps them as they are. A degree of 0 or less skips rotation.
            if (degree == 90 || degree == 270) {
                int temp = width;
                width = height;
                height = temp;
            }
            String rotateName = meta.getTargetName() + "." + width + "." + height + "." + genImageType(src) + "." + (pos++);
            try {
                // The rotated copy gets a new name with the next pos. Any exception or non-zero
                // code keeps the unrotated key.
                ActionMessage message = zhiyueApi.rotateImage(imageKey, degree + "", rotateName);
                Logger.d(TAG, "rotated");
                if (message != null && message.getCode() == 0) {
                    imageKey = rotateName;
                }
            } catch (Exception e) {
                // 旋转失败则返回原路径
            }
        }

        return imageKey;
    }

    /**
     * The suffix check is case-sensitive; unknown suffixes, including ".JPG", get 0 like ".jpg".
     */
    private int genImageType(String src) {
        if (src.endsWith(".jpg"))
            return 0;
        if (src.endsWith(".png"))
            return 1;
        if (src.endsWith(".gif"))
            return 2;
        if (src.endsWith(".mp4"))
            return 3;
        return 0;
    }

    /**
     * Refreshes the picture meta (empty url) or the video meta, each on its own clock.
     */
    public void updateQiniuInfo(String url) throws HttpException, ApiException {
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            // Credentials are dropped before the fetch. If the fetch throws, the field stays null
            // and the unchanged expiry causes another fetch on the next call.
            if (now >= expireTime) {
                meta = null;
                meta = getQiniuInfo();
                if (meta != null) {
                    //减去五分钟
                    expireTime = now + (meta.getExpireSeconds() - 5 * 60L) * 1000L;
                    pos = pos % 10000;
                }
            }
        } else {
            if (now >= videoExpireTime) {
                videoMeta = null;
                videoMeta = getQiniuInfo(url);
                if (videoMeta != null) {
                    //减去五分钟
                    videoExpireTime = now + (videoMeta.getVideoExpireSeconds() - 5 * 60L) * 1000L;
                    pos = pos % 10000;
                }
            }
        }
    }

    private QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        return zhiyueApi.getQiniuInfo();
    }

    /**
     * Does not refresh credentials itself; without a video set it reports "file not exist" and
     * returns. For quarter turns, width and height are swapped only in the name, and no rotation
     * is requested.
     */
    public void uploadVideo(String src, int width, int height, int degree, final OnVideoUploadListener listener) {
        if (videoMeta == null || src == null) {
            if (listener != null) {
                listener.failed("file not exist");
            }
            return;
        }
        if (degree == 90 || degree == 270) {
            int temp = width;
            width = height;
            height = temp;
        }
        final String videoName = videoMeta.getVideoTargetName() + "." + width + "." + height + "." + genImageType(src) + "." + (pos++);
        PLUploadSetting setting = new PLUploadSetting();
        PLShortVideoUploader uploader = new PLShortVideoUploader(ZhiyueApplication.getInstance(), setting);

        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                if (listener != null) {
                    listener.progress(key, percent);
                }
            }
        });
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                if (listener != null) {
                    // The server key is preferred. With no key and no error, the name that was
                    // sent is reported as success; otherwise the error text is passed to failed.
                    String key = response.optString("key");
                    String err = response.optString("error");
                    if (StringUtils.isNotBlank(key)) {
                        listener.success(key);
                    } else {
                        if (StringUtils.isBlank(err)) {
                            listener.success(videoName);
                        } else {
                            listener.failed(err);
                        }
                    }
                }
            }

            @Override
            public void onUploadVideoFailed(int code, String response) {
                if (listener != null) {
                    listener.failed(response);
                }
            }
        });
        uploader.startUpload(src, videoName, videoMeta.getVideoToken());
    }

    private QiniuMeta getQiniuInfo(String url) throws HttpException, ApiException {
        return zhiyueApi.getQiniuInfo(url);
    }

    public interface OnVideoUploadListener {
        void success(String key);

        void failed(String err);

        void progress(String key, double percent);

    }
}
