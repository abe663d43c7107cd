package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;

/** The screen where a post is written (shortest form); extras "text" and "clipId" (the clip posted in). */
public class TougaoActivity extends ZhiyueActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_CLIP_ID = "clipId";

    /** The post screen ended: a post that was sent is told of. */
    public static void onResult(Activity activity, int resultCode, ClipOpener opener) {
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.show(activity, R.string.tougao_posted);
        }
    }
}
