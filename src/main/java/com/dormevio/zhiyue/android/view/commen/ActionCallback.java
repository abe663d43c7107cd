/*
 * Listener with one callback for a cancelled action and one for a confirmed action.
 */
package com.dormevio.zhiyue.android.view.commen;

public interface ActionCallback {
    void onCancel();

    void onConfirm();
}
