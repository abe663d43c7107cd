/*
 * Holds a headline as the backend sends it, with the article itself where HeadLine keeps a card
 * atom; it has getters only, so its package-private fields are set only from this package or by
 * reflection.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/** A headline as the backend sends it, with its article. */
public class HeadLineBvo {
    String itemId;
    String imageId;
    String title;
    String imageInfo;
    VoArticleDetail article;

    public String getItemId() {
        return itemId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public VoArticleDetail getArticle() {
        return article;
    }
}
