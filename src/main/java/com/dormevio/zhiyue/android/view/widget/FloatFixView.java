package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

/** The home's floating icon, over the screen's bottom right corner; a tap opens its link. */
public class FloatFixView extends ImageView {
    public FloatFixView(Activity activity) {
        super(activity);
        // Hidden until show() is called, so a home without a floating icon never shows the
        // placeholder.
        setVisibility(View.GONE);
    }

    /** Puts the icon over the root, a FrameLayout. */
    public void attachTo(View root) {
        // The icon is 56dp square, 16dp in from the right edge and 80dp up from the bottom. The
        // gravity and margins take effect only when the root is a FrameLayout.
        int size = DimenUtils.dp2px(getContext(), 56);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, DimenUtils.dp2px(getContext(), 16), DimenUtils.dp2px(getContext(), 80));
        ((ViewGroup) root).addView(this, params);
    }

    /** Shows the icon's image (the placeholder for none) and opens the link of that type and id on a tap. */
    public void show(String imageId, String linkType, String linkId) {
        // A blank image id falls back to the bundled placeholder icon.
        if (StringUtils.isNotBlank(imageId)) {
            ZhiyueApplication.getInstance().getImageLoader().displayImage(imageId, this);
        } else {
            setImageResource(R.drawable.float_fix_icon);
        }
        // The touch listener takes the tap's UP only from a clickable view.
        setClickable(true);
        setOnTouchListener(new FloatIconTouchListener(this, linkType, linkId));
        setVisibility(View.VISIBLE);
    }
}
