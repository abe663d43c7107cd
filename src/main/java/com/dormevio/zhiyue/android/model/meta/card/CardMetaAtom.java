package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.model.meta.article.Article;

/** One card of a list: an article (and the clip it came from, when known) and how it is shown. */
public class CardMetaAtom {
    final String itemId;
    final Article article;
    final Object clip;
    final int showType;

    public CardMetaAtom(String itemId, Article article, Object clip, int showType) {
        this.itemId = itemId;
        this.article = article;
        this.clip = clip;
        this.showType = showType;
    }

    public Article getArticle() {
        return article;
    }
}
