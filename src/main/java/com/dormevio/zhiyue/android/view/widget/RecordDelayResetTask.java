/*
 * Clears the presenter's touchLocked flag once more than 800 ms have passed since touchLockTime.
 * For example, running 500 ms after the lock leaves it set, and running 900 ms after clears it.
 */
package com.dormevio.zhiyue.android.view.widget;

class RecordDelayResetTask implements Runnable {
    final InputPresenter presenter;

    RecordDelayResetTask(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() > presenter.touchLockTime + 800) {
            presenter.touchLocked = false;
        }
    }
}
