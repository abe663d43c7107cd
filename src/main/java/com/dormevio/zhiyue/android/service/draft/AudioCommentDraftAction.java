/*
 * Uploads an audio comment draft by passing its file, type, duration, article and comment ids,
 * text, area and entry to ZhiyueModel.uploadAudio. upload delegates to uploadAudioComment, which
 * expects an AudioCommentDraft.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

import org.apache.http.HttpException;

public class AudioCommentDraftAction implements DraftAction {
    private final ZhiyueModel zhiyueModel;

    @Override
    public Object upload(Draft draft) {
        return uploadAudioComment(draft);
    }

    public AudioCommentDraftAction(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Network and API exceptions are logged and turned into a null result, so callers must treat
     * null as a failed upload. Other exceptions still propagate, such as a ClassCastException from
     * a different draft type.
     */
    public ArticleComment uploadAudioComment(Draft draft) {
        AudioCommentDraft audioCommentDraft = (AudioCommentDraft) draft;
        try {
            return this.zhiyueModel.uploadAudio(audioCommentDraft.getAudioFile(), audioCommentDraft.getCommentType(), audioCommentDraft.getDuration(), audioCommentDraft.getArticleId(), audioCommentDraft.getCommentId(), audioCommentDraft.getPostText(), audioCommentDraft.getAreaId(), audioCommentDraft.getEntry());
        } catch (HttpException e) {
            Logger.e("AudioCommentActionImpl", "上传audio出错", e);
            return null;
        } catch (ApiException e) {
            Logger.e("AudioCommentActionImpl", "上传audio出错", e);
            return null;
        }
    }
}
