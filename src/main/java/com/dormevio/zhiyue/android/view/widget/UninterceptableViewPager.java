package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * The pager of the app's banners, which sit in the headers of scrolling lists: a drag that starts
 * on it stays with it (the list given as the request-event view leaves it alone), and it can be
 * made not to turn at all.
 */
public class UninterceptableViewPager extends ViewPager {
    /**
     * Stays null until set; then only the pager's own interception rules apply.
     */
    private ViewGroup requestEventView;
    private boolean scrollable = true;

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scrolling view around the pager that must not take the pager's drags. */
    public void setRequestEventView(ViewGroup requestEventView) {
        this.requestEventView = requestEventView;
    }

    /** Whether a drag turns the pages. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling off, the pager never claims a gesture, so its children and the list
        // around it get every touch.
        if (!scrollable) {
            return false;
        }
        // Asked only on ACTION_DOWN: the request holds for the rest of that gesture, so the list
        // cannot take over a horizontal drag partway through.
        if (requestEventView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            requestEventView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so with scrolling off a drag does not turn
        // the pages.
        return scrollable && super.onTouchEvent(event);
    }
}
