/*
 * No-op implementation of the feed item type switch handler: every callback has an empty body.
 * There is one callback per feed item kind, such as article, comment, agree, subject, ad,
 * headline, multi-user, multi-article, user dynamic and tabloid. It can be passed wherever a
 * handler is required but no type-specific reaction is wanted. Because the class is public and not
 * final, a subclass can override only the callbacks it needs.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * Description
 * <p/>
 * 文章列表空类型处理Handler
 */

public class EmptyFeedItemHandler implements MixFeedItemBvo.ITypeSwitchHandle {

    /**
     * Ignores the article, the clip and the feed info alike.
     */
    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clip, FeedInfoBvo feedInfoBvo) {

    }

    /**
     * Comment items and their referenced article are ignored.
     */
    @Override
    public void commentHandle(CommentBvo comment, MixFeedItemBvo.RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, CommentBvo comment, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfoBvo) {

    }

    /**
     * Both subject callbacks ignore the topic bean.
     */
    @Override
    public void subjectHandle(TopicListBean topic, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void subjectArticleHandle(TopicListBean topic, FeedInfoBvo feedInfoBvo) {

    }

    /**
     * Ad items produce no reaction.
     */
    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multiArticleBvo, FeedInfoBvo feedInfoBvo) {

    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfoBvo) {

    }

    /**
     * Takes no arguments and does nothing.
     */
    @Override
    public void multiPostsHandle() {

    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {

    }

    /**
     * Invalid feed item types are ignored here rather than reported.
     */
    @Override
    public void invalidTypeHandle() {

    }

    @Override
    public void newFeedSubject() {

    }

    /**
     * Tabloid feed items are ignored as well.
     */
    @Override
    public void tabloid(TabloidFeedBvo bvo) {

    }
}
