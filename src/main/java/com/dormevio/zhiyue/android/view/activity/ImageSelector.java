package com.dormevio.zhiyue.android.view.activity;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.core.ImageHelper;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/** The pictures chosen for a draft, at most maxCount, shown in a row; subclasses hear each change. */
public class ImageSelector {
    public interface Callback {
    }

    public ZhiyueActivity activity;
    public ImageHelper imageHelper;
    public List<ImageDraftImpl> selectedImages = new ArrayList<ImageDraftImpl>();
    public int maxCount;

    public ImageSelector() {
    }

    public ImageSelector(ZhiyueActivity activity, ImageHelper imageHelper, ImageFetcher imageFetcher, LinearLayout imageRow,
                         int rowSize, int row, Boolean enabled, int thumbSize, int count, Callback callback, int mode) {
        this.activity = activity;
        this.imageHelper = imageHelper;
        this.maxCount = count;
    }

    public void onImagesChanged() {
    }
}
