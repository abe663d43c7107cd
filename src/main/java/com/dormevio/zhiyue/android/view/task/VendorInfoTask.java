package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/** The checks of what a user may do. */
public class VendorInfoTask {
    /** True, with a toast, when the user is barred from posting and commenting. */
    public static boolean isBlocked(User user, Activity activity) {
        if (user != null && user.getBlockComment() == 1) {
            ToastUtils.show(activity, "你已被禁言，暂时不能发布");
            return true;
        }
        return false;
    }
}
