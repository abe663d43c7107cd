package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A picture or a video of a draft. A local one is a file on the device (a video's path is its
 * cover picture, videoPath the film); once uploaded, path holds the image id. A video was picked
 * from the gallery (PEEK) or taken with the camera (TAKE).
 */
public class ImageDraftImpl {
    public enum TYPE {
        IMAGE, VIDEO
    }

    public enum VIDEO_TYPE {
        PEEK, TAKE
    }

    String path;
    boolean local;
    /**
     * The type stays IMAGE unless the video constructor ran.
     */
    TYPE type = TYPE.IMAGE;
    VIDEO_TYPE videoType;
    String videoPath;
    /**
     * Width, height and rotate stay 0 until their setters are called.
     */
    int width;
    int height;
    int rotate;

    public ImageDraftImpl(String path, boolean local) {
        this.path = path;
        this.local = local;
    }

    /** A local video and its cover picture. */
    public ImageDraftImpl(String coverPath, String videoPath, VIDEO_TYPE videoType) {
        // A video's cover is always taken as a local file.
        this(coverPath, true);
        // The type must be set after this(...), which leaves it IMAGE.
        this.type = TYPE.VIDEO;
        this.videoPath = videoPath;
        this.videoType = videoType;
    }

    public String getPath() {
        return path;
    }

    public boolean isLocal() {
        return local;
    }

    public TYPE getType() {
        return type;
    }

    public VIDEO_TYPE getVideoType() {
        return videoType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
