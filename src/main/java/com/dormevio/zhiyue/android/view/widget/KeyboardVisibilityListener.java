/*
 * Detects the soft keyboard from layout changes by comparing the window's visible frame with the
 * root view's height. It calls the listener only when the shown state flips, and keeps the last
 * state in the presenter's keyboardShowing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InputPresenter presenter;
    final View rootView;
    final InputPresenter.KeyboardListener listener;

    KeyboardVisibilityListener(InputPresenter presenter, View rootView, InputPresenter.KeyboardListener listener) {
        this.presenter = presenter;
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        int height = rootView.getHeight();
        int keyboardHeight = height - visibleHeight;
        // The keyboard counts as shown when under 80% of the root's height is visible. For
        // example, a height of 2000 with 1200 visible gives 0.6, so it is shown with
        // keyboardHeight 800. A height of 0 gives Infinity or NaN, which reads as not shown.
        boolean isShowing = visibleHeight / (double) height < 0.8;
        // Layout passes with an unchanged state are filtered out here. keyboardShowing is still
        // written on every pass.
        if (isShowing != presenter.keyboardShowing) {
            listener.onKeyboardChanged(isShowing, keyboardHeight, visibleHeight);
        }
        presenter.keyboardShowing = isShowing;
    }
}
