package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

/** A feed block of several subjects (topics) under one title. */
public class MultiSubjectBvo {
    private String title;
    /**
     * Holds the topic screen's own beans, not api model classes. getSubjects returns this list
     * itself, unchecked.
     */
    private List<TopicListBean> subjects;

    public String getTitle() {
        return title;
    }

    public List<TopicListBean> getSubjects() {
        return subjects;
    }
}
