/*
 * Collects the pictures returned from ImageChooser into selectedImages and adds a square thumbnail
 * for each to imageRow, calling onImagesChanged after every result it accepts.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.core.ImageHelper;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for a draft, at most maxCount, shown as thumbnails in a row; the host
 * screen hands it the chooser's result, and subclasses hear each change.
 */
public class ImageSelector {
    public interface Callback {
    }

    public ZhiyueActivity activity;
    public ImageHelper imageHelper;
    public List<ImageDraftImpl> selectedImages = new ArrayList<ImageDraftImpl>();
    public int maxCount;
    LinearLayout imageRow;
    int thumbSize;

    /**
     * Leaves every field unset; with maxCount 0, onActivityResult adds nothing until a caller
     * fills the public fields.
     */
    public ImageSelector() {
    }

    public ImageSelector(ZhiyueActivity activity, ImageHelper imageHelper, ImageFetcher imageFetcher, LinearLayout imageRow,
                         int rowSize, int row, Boolean enabled, int thumbSize, int count, Callback callback, int mode) {
        this.activity = activity;
        this.imageHelper = imageHelper;
        this.maxCount = count;
        this.imageRow = imageRow;
        this.thumbSize = thumbSize;
    }

    public void onImagesChanged() {
    }

    /** Adds the pictures that the chooser (ImageChooser.REQUEST_CHOOSE) returned, up to maxCount. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled results and empty data are ignored, and onImagesChanged
        // is not called for them.
        if (requestCode != ImageChooser.REQUEST_CHOOSE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> picked = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        // Several picks come as ClipData; otherwise the single uri, if any, is read from getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            // With maxCount 4 and 3 chosen, a result of 3 pictures adds just 1.
            if (selectedImages.size() >= maxCount) {
                break;
            }
            // The draft keeps the content uri's string as its path, not a copied file.
            selectedImages.add(new ImageDraftImpl(uri.toString(), true));
            ImageView thumb = new ImageView(activity);
            ZhiyueApplication.getInstance().getImageLoader().displayImage(uri.toString(), thumb);
            // Thumbnails are appended in order; none is ever removed here.
            imageRow.addView(thumb, new LinearLayout.LayoutParams(thumbSize, thumbSize));
        }
        // Called even when nothing was added, e.g. when the list was already full.
        onImagesChanged();
    }
}
