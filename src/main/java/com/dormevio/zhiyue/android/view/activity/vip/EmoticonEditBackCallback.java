/*
 * Handles back from the emoticon text editor in the message center. It hides the soft keyboard for
 * the text view, hides the start-comment view and resets the comment panel's input.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonEditBackCallback implements EmoticonTextEdit.Callback {
    final VipMessageCenterActivity activity;

    EmoticonEditBackCallback(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        ActivityUtils.hideSoftInput(activity.findViewById(R.id.text),
                activity.getActivity(), true);
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        activity.findViewById(R.id.start_comment).setVisibility(View.GONE);
        activity.commentPanel.resetInput();
    }
}
