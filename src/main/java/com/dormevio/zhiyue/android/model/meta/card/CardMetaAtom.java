package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

/** One card of a list: an article (and the clip it came from, when known) and how it is shown. */
public class CardMetaAtom {
    /**
     * itemId is kept apart from the article's own itemId, and nothing here checks that they agree.
     * Only mixFeedItemBvo can change after construction, and it may stay null.
     */
    final String itemId;
    final Article article;
    final Clip clip;
    final int showType;
    MixFeedItemBvo mixFeedItemBvo;

    public CardMetaAtom(String itemId, Article article, Clip clip, int showType) {
        this.itemId = itemId;
        this.article = article;
        this.clip = clip;
        this.showType = showType;
    }

    public Article getArticle() {
        return article;
    }

    public Clip getClip() {
        return clip;
    }

    /** The feed item shown with the card; null for none. */
    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }
}
