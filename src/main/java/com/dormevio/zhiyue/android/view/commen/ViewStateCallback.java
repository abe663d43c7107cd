/*
 * Four callbacks for a view's states: empty, error, loaded and loading.
 */
package com.dormevio.zhiyue.android.view.commen;

public interface ViewStateCallback {
    void onEmpty();

    void onError();

    void onLoaded();

    void onLoading();
}
