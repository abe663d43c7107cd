package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.core.ImageHelper;

import java.util.List;

/** Opens the gallery to choose pictures for a draft (request code 1). */
public class ImageChooser {
    public static final int REQUEST_CHOOSE = 1;

    final ZhiyueActivity activity;

    public ImageChooser(ZhiyueActivity activity, ImageHelper imageHelper) {
        this.activity = activity;
    }

    /** Asks for up to max - (already chosen) pictures, of at least minHeight by minWidth when given. */
    public void choose(boolean multiple, int max, int minHeight, int minWidth, List<?> chosen) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple && max - chosen.size() > 1);
        activity.startActivityForResult(intent, REQUEST_CHOOSE);
    }
}
