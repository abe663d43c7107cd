/*
 * Hands the message list adapter's back event to the activity, so a back action in the list runs
 * the activity's goBack.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class BackCallback implements MessageListAdapter.BackListener {
    final VipMessageCenterActivity activity;

    BackCallback(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBack();
    }
}
