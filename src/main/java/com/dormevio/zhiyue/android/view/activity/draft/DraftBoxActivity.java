package com.dormevio.zhiyue.android.view.activity.draft;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The draft box, opened from a failed upload's notification with the draft ("draft", "clazz"). */
public class DraftBoxActivity extends FrameActivity {
}
