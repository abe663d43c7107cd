/*
 * Image selector for the draft editor that ties an add button to the selection. Taps go through
 * AddImageClickListener, which opens an ImageChooser limited by maxCount and the optional minimum
 * size, and onImagesChanged hides the button once the selection is full. The full constructors set
 * addButton, the sizes and the chooser. The no-argument one leaves them unset, so onImagesChanged
 * must not run on such an instance.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.core.ImageHelper;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;
import com.dormevio.zhiyue.android.view.activity.ImageChooser;
import com.dormevio.zhiyue.android.view.activity.ImageSelector;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

public class DraftImageView extends ImageSelector {

	ImageChooser imageAdapter;
	View addButton;
	int minWidth = 0;
	int minHeight = 0;

	public DraftImageView() {
	}

	public DraftImageView(ZhiyueActivity activity, ImageHelper imageHelper,
			ImageFetcher imageFetcher, LinearLayout selectedImage,
			View addButton, int rowSize, int row, Boolean enabled, int count,
			ImageSelector.Callback callback) {
		// Delegates with a minHeight and minWidth of 0.
		this(activity, imageHelper, imageFetcher, selectedImage, addButton, rowSize, row, enabled, count, 0,
				0, callback);
	}

	public DraftImageView(ZhiyueActivity activity, ImageHelper imageHelper,
			ImageFetcher imageFetcher, LinearLayout selectedImage,
			View addButton, int rowSize, int row, Boolean enabled, int count,
			int minHeight, int minWidth, ImageSelector.Callback callback) {
		super(activity, imageHelper, imageFetcher, selectedImage, rowSize, row, enabled,
				DimenUtils.dp2px(activity, 60f), count, callback, 1);
		this.minHeight = minHeight;
		this.minWidth = minWidth;
		this.addButton = addButton;
		// clickListener is a field initializer, so it already exists here: Java runs field
		// initializers right after the super call and before the rest of this body.
		this.addButton.setOnClickListener(clickListener);
		imageAdapter = new ImageChooser(activity,
				 this.imageHelper);
	}

	@Override
	public void onImagesChanged() {
		// Hide the add button once the maximum number of images is reached
		if (selectedImages.size() >= maxCount) {
			addButton.setVisibility(View.INVISIBLE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}

	}

	public View.OnClickListener clickListener = new AddImageClickListener(this);

}
