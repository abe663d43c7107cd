package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/** The answer to one picture's upload: code 0 with the image id as its message. */
public class ImagePostResult {
    /**
     * Read the code first: only code 0 makes the message an image id.
     */
    final ActionMessage actionMessage;

    public ImagePostResult(ActionMessage actionMessage) {
        this.actionMessage = actionMessage;
    }

    public ActionMessage getActionMessage() {
        return actionMessage;
    }
}
