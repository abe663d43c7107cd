package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** Changing the signed-in user's password. */
public class VipChangePasswordActivity extends FrameActivity {
}
