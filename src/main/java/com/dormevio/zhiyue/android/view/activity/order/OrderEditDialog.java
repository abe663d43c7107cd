package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.ArticleDraftAction;

/** The order screen's editor; from the draft box it posts an article draft written there. */
public class OrderEditDialog {
    final ZhiyueModel zhiyueModel;

    public OrderEditDialog(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public Object upload(Draft draft) {
        return new ArticleDraftAction(zhiyueModel).upload(draft);
    }
}
