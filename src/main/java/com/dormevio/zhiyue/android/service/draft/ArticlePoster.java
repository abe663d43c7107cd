/*
 * Sends one article post to the backend's "article/post" endpoint, so callers get a single result
 * type whether the request succeeds or fails.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

/** Posts an article whose pictures are uploaded; a failure is answered as a message with code -1. */
public class ArticlePoster {
    /**
     * The model supplies the API client used for each post.
     */
    final ZhiyueModel zhiyueModel;

    public ArticlePoster(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The arguments go out as alternating name/value pairs; loc is sent under the name "lbs", and
     * null arguments are handed to the API unchanged.
     */
    public ActionMessage post(String imageId, String text, String clipId, String title, String note, String loc,
                              String target, String tagId, String entry) {
        try {
            return zhiyueModel.getApi().post("article/post", TougaoActionMessage.class, "imageId", imageId, "text", text,
                    "clipId", clipId, "title", title, "note", note, "lbs", loc, "target", target, "tagId", tagId,
                    "entry", entry);
        } catch (HttpException | ApiException e) {
            // The exception's own message becomes the result text and may be null; no retry is
            // made here.
            return new ActionMessage(-1, e.getMessage());
        }
    }
}
