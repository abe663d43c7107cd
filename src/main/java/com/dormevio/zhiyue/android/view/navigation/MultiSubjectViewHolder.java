/*
 * Fills a text row from a multi-subject block, with the block's title above its subjects' titles
 * joined into one line.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.ArticleListAdapter;

import java.util.ArrayList;
import java.util.List;

/** A row of several subjects: the block's title and the subjects' titles. */
public class MultiSubjectViewHolder extends TextRowViewHolder {
    public MultiSubjectViewHolder(ViewGroup root, Activity activity) {
        super(root);
    }

    public void bind(MixFeedItemBvo item, ArticleListAdapter.FeedItemOptions options) {
        // Titles keep the block's order: subjects "A", "B" and "C" become "A、B、C", and an empty
        // subject list gives an empty line.
        List<String> titles = new ArrayList<>();
        for (TopicListBean subject : item.getMultiSubject().getSubjects()) {
            titles.add(subject.getTitle());
        }
        show(item.getMultiSubject().getTitle(), join(titles));
    }
}
