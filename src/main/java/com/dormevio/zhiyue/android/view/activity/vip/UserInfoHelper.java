package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Keeps the signed-in user's details up to date. */
public class UserInfoHelper {
    final ZhiyueModel model;

    public UserInfoHelper(ZhiyueModel model) {
        this.model = model;
    }

    /** Loads the signed-in user again in the background; a failure is shown on the activity. */
    public void refresh(final Activity activity) {
        new ActionCallbacks<User>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                // The loaded user is not used in this class. The callback only reports a failure.
                holder.result = model.loadUser();
            }
        }.setCallback(new ActionCallbacks.ActionCallback<User>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, User user, int extra) {
                // Success shows nothing. Only an error is shown, as a toast on the given activity.
                if (e != null) {
                    ToastUtils.showError(activity, e);
                }
            }
        }).execute();
    }
}
