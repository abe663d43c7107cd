/*
 * Makes a submit wait for sign-in: an anonymous user is sent to the VIP login screen under the
 * given request code, and the callback runs at once for a signed-in user, or later when that login
 * returns RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/** Submits a post as a signed-in user: someone not signed in signs in first (request code given), then it goes. */
class SaleSubmitHelper {
    final Activity activity;
    final int requestCode;
    final SubmitCallback callback;

    SaleSubmitHelper(Activity activity, int requestCode, SubmitCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    void submit() {
        if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            VipLoginActivity.startForResult(activity, requestCode);
        } else {
            callback.onSubmit();
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this helper's own request code with RESULT_OK triggers the submit, so a cancelled
        // login does nothing, and the owner must forward its onActivityResult here.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            callback.onSubmit();
        }
    }
}
