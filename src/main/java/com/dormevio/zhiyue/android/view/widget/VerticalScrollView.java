/*
 * Adds nothing to ScrollView: its only constructor passes the context and layout attributes
 * straight to the superclass.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The post editors' scrolling body. */
public class VerticalScrollView extends ScrollView {
    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
