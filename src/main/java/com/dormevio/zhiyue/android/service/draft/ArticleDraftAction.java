/*
 * Publishes an article draft by uploading each of its local images and then posting the article
 * text with image markers appended. The constructor builds a LocalImageUploader bound to the
 * model's image directory and an ArticlePoster. upload delegates to publishArticle, which expects
 * the draft to be an ArticleDraft. Images are uploaded in list order, and the first failure ends
 * the publish before anything is posted.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.UploadHelper;

import java.util.List;

public class ArticleDraftAction implements DraftAction {
    ZhiyueModel zhiyueModel;
    LocalImageUploader imageUploader;
    ArticlePoster articlePoster;

    @Override
    public Object upload(Draft draft) {
        return publishArticle(draft);
    }

    public ArticleDraftAction(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
        this.imageUploader = new LocalImageUploader(zhiyueModel.getSystemManagers().getImageDir().getAbsolutePath(), new UploadHelper(zhiyueModel));
        this.articlePoster = new ArticlePoster(zhiyueModel);
    }

    /**
     * The cast is unchecked, so any Draft that is not an ArticleDraft throws ClassCastException
     * here. Images with a null path are skipped. For two uploaded images whose messages are a and
     * b, the appended text is "[image=a]\n[image=b]\n" and firstImage is a.
     */
    public ActionMessage publishArticle(Draft draft) {
        String firstImage = null;
        ArticleDraft articleDraft = (ArticleDraft) draft;
        List<ImageDraftImpl> imageArray = articleDraft.getImages();
        String images = "";
        if (imageArray != null) {
            for (ImageDraftImpl image : imageArray) {
                if (image.getPath() != null) {
                    ImagePostResult imagePostResult = this.imageUploader.uploadImage(image).postResult;
                    // A null result also enters this branch and is returned as an upload failure.
                    if (imagePostResult == null || imagePostResult.getActionMessage().getCode() != 0) {
                        return imagePostResult == null ? new ActionMessage(-1, "图片上传失败") : imagePostResult.getActionMessage();
                    }
                    images = images + "[image=" + imagePostResult.getActionMessage().getMessage() + "]\n";
                    firstImage = firstImage == null ? imagePostResult.getActionMessage().getMessage() : firstImage;
                }
            }
        }
        // With no images, or none with a path, images stays empty and firstImage stays null, so
        // the post text goes out unchanged.
        String text = articleDraft.getPostText() + images;
        return this.articlePoster.post(firstImage, text, articleDraft.getClipId(), articleDraft.getTitle(), articleDraft.getNote(), articleDraft.getLoc(), articleDraft.getTarget(), articleDraft.getTagId(), articleDraft.getEntry());
    }
}
