/*
 * Posts a second-hand sale draft through the contribution upload flow, replacing only the final
 * posting step with the model's second-hand call.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

import org.apache.http.HttpException;

/** Uploads a second-hand post from the draft box. */
public class SecondHandTougaoDraftAction extends TougaoDraftAction {
    public SecondHandTougaoDraftAction(ZhiyueModel zhiyueModel) {
        super(zhiyueModel);
    }

    /**
     * TougaoDraftAction.upload calls this after the pictures are uploaded, with images.imageText
     * already appended to text.
     */
    @Override
    ActionMessage post(TougaoDraft draft, String text, String imageId) throws HttpException, ApiException {
        // The cast works only when the action is given SecondHandTougaoDraft drafts; any other
        // TougaoDraft throws ClassCastException.
        SecondHandTougaoDraft sale = (SecondHandTougaoDraft) draft;
        // Unlike the base post, there is no edit path for an existing item, and the trade type is
        // sent as a string.
        return zhiyueModel.postSecondHand(text, imageId, "0", sale.getTitle(), "", "", sale.getTarget(), 0,
                sale.getTagId(), sale.getEntry(), sale.getIssueId(), sale.getTypeId(), String.valueOf(sale.getTradeType()),
                sale.getSalePrice(), sale.getOldPrice(), sale.getQualityLevel(), -1, "", "");
    }
}
