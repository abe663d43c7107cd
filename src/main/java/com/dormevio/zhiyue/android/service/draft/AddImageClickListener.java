/*
 * Handles taps on the draft editor's add-image button. When the owning DraftImageView already
 * holds maxCount images it shows a toast that includes that limit; otherwise it opens the owner's
 * ImageChooser with the current selection and the minimum size.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddImageClickListener implements android.view.View.OnClickListener {
    final DraftImageView owner;

    AddImageClickListener(DraftImageView draftImageview) {
        owner = draftImageview;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // At or above maxCount only the toast appears. Below it the chooser opens, asking for
        // multi-select only when maxCount exceeds 1.
        if(owner.selectedImages.size() >= owner.maxCount)
            ToastUtils.show(owner.activity, (new StringBuilder()).append("\u56FE\u7247\u4E0D\u80FD\u5927\u4E8E").append(owner.maxCount).append("\u5F20").toString());
        else
            owner.imageAdapter.choose(owner.maxCount <= 1 ? false : true, owner.maxCount, owner.minHeight, owner.minWidth, owner.selectedImages);
        NBSEventTraceEngine.onClickEventExit();
    }
}
