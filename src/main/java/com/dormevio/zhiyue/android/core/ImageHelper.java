package com.dormevio.zhiyue.android.core;

/** What a screen that picks pictures hands to its picture choosers. */
public class ImageHelper {
}
