package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** Uploads a post from the draft box, as a contribution goes up. */
public class PostDraftAction extends TougaoDraftAction {
    /**
     * Adds nothing: a post goes up exactly as a contribution does.
     */
    public PostDraftAction(ZhiyueModel zhiyueModel) {
        super(zhiyueModel);
    }
}
