package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The emoticons under a comment input, shown or hidden as a whole. */
public class EmoticonPanel extends FrameLayout {
    public EmoticonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden panel leaves no empty space under the input.
     */
    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
