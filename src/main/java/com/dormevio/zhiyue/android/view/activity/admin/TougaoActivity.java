package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.core.ImageHelper;
import com.dormevio.zhiyue.android.service.draft.DraftImageView;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;

/**
 * The screen where a post is written; extras "text" and "clipId" (the clip posted in). Its
 * pictures are picked with the draft image picker, at most MAX_IMAGES.
 */
public class TougaoActivity extends FrameActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_CLIP_ID = "clipId";
    /**
     * At most this many pictures may be picked for one post.
     */
    static final int MAX_IMAGES = 9;

    DraftImageView imagePicker;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tougao);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.tougao_title);
        imagePicker = new DraftImageView(this, new ImageHelper(), new ImageFetcher(),
                (LinearLayout) findViewById(R.id.tougao_selected_images), findViewById(R.id.tougao_add_image),
                4, 1, true, MAX_IMAGES, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to the picker, after the frame's own handling.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /** The post screen ended: a post that was sent is told of. */
    public static void onResult(Activity activity, int resultCode, ClipOpener opener) {
        // Only RESULT_OK shows the toast; any other result code ends silently.
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.show(activity, R.string.tougao_posted);
        }
    }
}
