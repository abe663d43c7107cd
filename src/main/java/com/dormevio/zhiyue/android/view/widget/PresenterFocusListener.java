/*
 * Notifies the presenter on every focus change of its view. hasFocus is ignored, so losing focus
 * also calls onInputFocused.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class PresenterFocusListener implements View.OnFocusChangeListener {
    final InputPresenter presenter;

    PresenterFocusListener(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        presenter.onInputFocused();
    }
}
