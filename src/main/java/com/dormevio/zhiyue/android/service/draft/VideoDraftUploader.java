/*
 * Prepares and uploads one video draft as a chain of asynchronous steps. upload checks the draft,
 * then transcodeVideo stores the video's size and rotation and transcodes only when the bitrate is
 * high. uploadThumbnail saves the cover, CoverUploadTask uploads it and sets imageId, and
 * uploadVideo sends the video through the model's upload manager. TranscodeCallback,
 * ThumbnailSaveCallback and CoverUploadCallback each start the next step and report failures,
 * sharing image, imageId, listener and handler.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.qncamera.config.VideoPaths;
import com.dormevio.zhiyue.android.qncamera.config.VideoSettings;
import com.dormevio.zhiyue.android.qncamera.edit.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;

import java.io.File;
import java.io.FileOutputStream;

public class VideoDraftUploader {

    public interface UploadListener {
        public void onVideoInfo(String imageId, String imageText);
        public void progress(String percent, double progress);
        public void fail(String msg);
    }
    
    public interface ThumbnailCallback {
        public void success(String thumbnailPath);
        public void fail();
    }
    
    Context context;
    ImageDraftImpl image;
    final ZhiyueModel zhiyueModel;
    UploadListener listener;
    
    //结果
    String imageId;
    String videoPath;
    
    /**
     * new Handler() binds to the Looper of the thread that builds the uploader. Construction must
     * therefore happen on a thread with a Looper, and transcoding errors are shown there.
     */
    Handler handler = new Handler();
    
    public VideoDraftUploader(Context context, ImageDraftImpl image, UploadListener listener) {
    	this.context = context;
        this.image = image;
        this.listener = listener;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }
    
    public void upload() {
        // Anything other than a video draft is ignored without calling the listener.
        if (image == null || image.getType() != ImageDraftImpl.TYPE.VIDEO) return;
        
        if (!image.isLocal()) {
            if (listener != null) {
                // A remote video needs no upload. The listener gets the current imageId, which is
                // still null unless set earlier, and markup pairing the video path with the cover
                // path.
                listener.onVideoInfo(imageId, "[video=" + image.getVideoPath() + ",img=" + image.getPath() + "]\n");
            }
            return;
        }
        
        transcodeVideo();
    }
    
    final void uploadCoverImage(String coverImageLocalPath) {
        CoverUploadTask coverUploadTask = new CoverUploadTask(VideoDraftUploader.this, coverImageLocalPath);
        coverUploadTask.setCallback(new CoverUploadCallback(VideoDraftUploader.this)).execute();
    }

    //生成封面，异步方法
    public void uploadThumbnail() {
        // The fixed name means each call overwrites the same thumbnail file.
        String thumbFileName = "thumb.jpg";
        
        createThumbnail(thumbFileName, image.getPath(), new ThumbnailSaveCallback(VideoDraftUploader.this));
    }
    
    //七牛转码，异步方法
    private void transcodeVideo() {
        String localVideoPath = image.getVideoPath();
        
        PLMediaFile movieInfo = new PLMediaFile(localVideoPath);
        int videoWidth = movieInfo.getVideoWidth();
        int videoHeight = movieInfo.getVideoHeight();
        int rotate = movieInfo.getVideoRotation();
        // The bitrate is divided by 1000, and at 2200 or below the original file is kept. For
        // example, 1,500,000 gives 1500 and skips transcoding.
        int realBitrate = movieInfo.getVideoBitrate() / 1000;
        movieInfo.release();
        
        image.setWidth(videoWidth);//原始数据
        image.setHeight(videoHeight);
        image.setRotate(rotate);
        
        if (realBitrate <= 2200) {
            uploadThumbnail();//封面生成，然后上传
            return;
        }
        
        //转码
        int targetWidth = 720;
        int targetHeight = 1280;
        
        // The choice between landscape and portrait ignores rotation. A 1920x1080 video becomes
        // 1280x720, while a square video keeps 720x1280.
        if (videoWidth > videoHeight) {
            targetWidth = 1280;
            targetHeight = 720;
        }
        
        String transcodedVideoPath = VideoPaths.VIDEO_DIR + System.currentTimeMillis() + "transcoder.mp4";
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(context, localVideoPath, transcodedVideoPath);
        // A true return means transcoding has started and TranscodeCallback takes over. A false
        // return means it never began, so failure is reported here.
        if (transcoder.transcode(targetWidth, targetHeight, VideoSettings.BITRATES[5], VideoSettings.ROTATIONS[0], false, new TranscodeCallback(VideoDraftUploader.this))) return;
        
        if (listener != null) {
            listener.fail("");
        }
        ToastUtils.show(context, "转码失败");
    }
    
    final void uploadVideo() {
        zhiyueModel.getQiniuUploadManager().uploadVideo(image.getVideoPath(),
                image.getWidth(), image.getHeight(), image.getRotate(), new VideoUploadCallback(VideoDraftUploader.this));
    }
    
    public void createThumbnail(String thumbFileName, String imagePath, ThumbnailCallback callback) {
        Bitmap thumb = new BitmapDecoder(imagePath).decode();
        
        try {
            String bitmapSavePath = saveBitmap(thumbFileName, thumb);
            if (callback != null) {
                // The callback runs synchronously inside the try, so an exception it throws also
                // ends in fail. The bitmap is recycled only after the callback returns.
                callback.success(bitmapSavePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.fail();
            }
        }
        
        if (thumb != null) {
            thumb.recycle();
        }
    }
    
    public String saveBitmap(String name, Bitmap bitmap) throws Exception {
        String outputDir = null;
        // Uses external storage when mounted and the app cache directory otherwise, both under a
        // cutt folder. A folder that cannot be created surfaces as an exception from the stream.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
                outputDir = Environment.getExternalStorageDirectory()
                        .getCanonicalPath()
                        +"/cutt";
        } else {
            outputDir = context.getCacheDir().getAbsolutePath()
                    + "/cutt";
        }
        File fileDir = new File(outputDir);
        if (!fileDir.exists())
            fileDir.mkdirs();
        outputDir += "/" + name;
        FileOutputStream outputStream = new FileOutputStream(outputDir);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        return outputDir;
    }

}
