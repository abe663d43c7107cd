package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Editing the user's profile; it answers RESULT_OK once it is saved. */
public class VipEditUserInfoActivity extends FrameActivity {
    public static void start(Activity activity, User user, int requestCode) {
        // The user goes in as an extra, so User must be Parcelable or Serializable for putExtra to
        // accept it.
        activity.startActivityForResult(new Intent(activity, VipEditUserInfoActivity.class)
                .putExtra("user", user), requestCode);
    }
}
