/*
 * On any touch of its view, it notifies the presenter and makes the edit text enabled, focusable
 * and focused. It then runs the lock, comment and block checks without acting on their result.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.task.VendorInfoTask;

class TouchFocusListener implements View.OnTouchListener {
    final InputPresenter presenter;

    TouchFocusListener(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        presenter.onInputFocused();
        // Enabling and making the field focusable in touch mode comes before requestFocus.
        // Otherwise a field left disabled, for example by VoiceTouchListener during recording,
        // could not take focus.
        presenter.inputView.editText.setEnabled(true);
        presenter.inputView.editText.setFocusable(true);
        presenter.inputView.editText.setFocusableInTouchMode(true);
        presenter.inputView.editText.findFocus();
        presenter.inputView.editText.requestFocus();
        // only the checks' calls matter, the result is not used
        if (!presenter.touchLocked && presenter.canComment()
                && !VendorInfoTask.isBlocked(presenter.zhiyueModel.getUser(), presenter.activity)) {
        }
        // Returning false lets the view's own touch handling run after this listener.
        return false;
    }
}
