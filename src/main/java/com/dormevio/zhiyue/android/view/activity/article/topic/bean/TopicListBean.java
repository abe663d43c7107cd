package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

/** A subject (topic) of articles: its title and description. */
public class TopicListBean {
    /**
     * Both fields are only read through the getters and stay null until set.
     */
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
