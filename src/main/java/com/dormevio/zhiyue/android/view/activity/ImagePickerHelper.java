package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Picks images from the phone's gallery for a screen, up to a count, and tells the listener how many it holds. */
public class ImagePickerHelper {
    public interface ImageCountListener {
        void onImageCountChanged(int maxImageCount, int imageCount);
    }

    /**
     * Any result under this code is taken as a pick, so the screen's other requests need other
     * codes.
     */
    static final int REQUEST_PICK = 0x7e01;

    final Activity activity;
    final int maxImageCount;
    final ImageCountListener listener;
    final List<Uri> images = new ArrayList<>();

    public ImagePickerHelper(Activity activity, int maxImageCount, ImageCountListener listener) {
        this.activity = activity;
        this.maxImageCount = maxImageCount;
        this.listener = listener;
        // The listener hears 0 of max at once, so it must be ready before this helper is made.
        listener.onImageCountChanged(maxImageCount, 0);
    }

    /** Opens the gallery, unless the images are already as many as allowed. */
    public void pick() {
        // At the limit the call does nothing, and the listener is not told.
        if (images.size() < maxImageCount) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    /** Takes the picked image from the screen's onActivityResult; false when the result is not a pick. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            images.add(data.getData());
            listener.onImageCountChanged(maxImageCount, images.size());
        }
        // This is true for a cancel too, so the screen knows the result belonged to this helper.
        return true;
    }
}
