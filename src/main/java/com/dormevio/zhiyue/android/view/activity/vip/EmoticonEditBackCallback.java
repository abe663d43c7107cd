package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * On back from the emoticon editor, hides the keyboard and the comment starter and resets the
 * input.
 */
class EmoticonEditBackCallback implements EmoticonTextEdit.Callback {
    final VipMessageCenterActivity activity;

    EmoticonEditBackCallback(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        ActivityUtils.hideSoftInput(activity.findViewById(R.id.text),
                activity.getActivity(), true);
        // The value 8 is View.GONE, so the view also gives up its layout space.
        activity.findViewById(R.id.start_comment).setVisibility(8);
        activity.commentPanel.resetInput();
    }
}
