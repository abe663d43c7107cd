/*
 * Handles the vendor info loaded after a successful registration. A vendor user with a non-blank
 * gender counts as complete: the login is finished through LinkRouter.onLoginSucceeded, and the
 * app's user-info helper, if present, refreshes. Otherwise the editor opens with 2 as its last
 * argument, the request code whose successful result LinkRouter.handleActivityResult turns into
 * the same login finish.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.UserInfoHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipEditUserInfoActivity;
import com.dormevio.zhiyue.android.view.task.VendorInfoTask;

final class VendorInfoCallback implements VendorInfoTask.Callback {
    final Activity activity;
    final ZhiyueApplication application;

    VendorInfoCallback(Activity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onVendorsLoaded(Vendors vendors) {
        if (vendors.getUser() != null && !StringUtils.isBlank(vendors.getUser().getGender())) {
            LinkRouter.onLoginSucceeded(this.application, this.activity);
            UserInfoHelper userInfoHelper = this.application.getUserInfoHelper();
            if (userInfoHelper != null) {
                userInfoHelper.refresh(this.activity);
            }
        } else {
            // Also reached when the vendor has no user, in which case null is passed to the
            // editor.
            VipEditUserInfoActivity.start(this.activity, vendors.getUser(), 2);
        }
    }
}
