package com.dormevio.zhiyue.android.utils.bitmap;

/** Loads pictures for the screens that show a draft's pictures. */
public class ImageFetcher {
}
