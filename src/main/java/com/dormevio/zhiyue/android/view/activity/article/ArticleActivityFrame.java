package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/** Where lists of article cards hand on their taps. */
public class ArticleActivityFrame {
    public interface ArticleClickListener {
        /**
         * Gets the tapped card; onLinkClicked gets a tapped link instead.
         */
        void onArticleClick(CardMetaAtom atom);

        void onLinkClicked(LinkBvo link);
    }
}
