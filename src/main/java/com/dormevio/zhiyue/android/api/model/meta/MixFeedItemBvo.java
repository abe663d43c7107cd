package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * One item of the mixed feed. Its type says which of the payloads it carries: an article (with its
 * column), an ad, a group of users, articles or subjects, a show block with its link, a subject, a
 * user's dynamic or a tabloid. typeSwitch hands the payload to the handler's method for the type.
 */
public class MixFeedItemBvo {
    /** Set on items that come from a "ding" (bump): the row then shows the update time. */
    public boolean isFromDing;

    private String type;
    private VoArticleDetail article;
    private ClipMeta clip;
    private FeedAdMeta ad;
    private MultiUserBvo multiUser;
    private MultiArticleBvo multiArticle;
    private MultiSubjectBvo multiSubject;
    private ShowBvo show;
    private LinkBvo link;
    private TopicListBean subject;
    private UserDynamic dynamic;
    private TabloidFeedBvo tabloid;
    private AreaDesc areaDesc;
    private FeedInfoBvo feedInfo;
    /**
     * Transient, so it is kept out of serialization. It is set through setPostion.
     */
    private transient int postion;

    /** The article that a comment or an agree is about. */
    public static class RefArticle {
    }

    /** An agree (a like) given in the feed. */
    public static class Agree {
    }

    /** What is done with each type of item; invalidTypeHandle takes the types nothing handles. */
    public interface ITypeSwitchHandle {
        void articleHandle(VoArticleDetail article, ClipMeta clip, FeedInfoBvo feedInfoBvo);

        void commentHandle(CommentBvo comment, RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfoBvo);

        void agreeHandle(Agree agree, ClipInfo clip, RefArticle refArticle, FeedInfoBvo feedInfoBvo);

        void agreeCommentHandle(Agree agree, ClipInfo clip, CommentBvo comment, RefArticle refArticle, FeedInfoBvo feedInfoBvo);

        void subjectHandle(TopicListBean topic, FeedInfoBvo feedInfoBvo);

        void subjectArticleHandle(TopicListBean topic, FeedInfoBvo feedInfoBvo);

        void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfoBvo);

        void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfoBvo);

        void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfoBvo);

        void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfoBvo);

        void multiArticleHandle(MultiArticleBvo multiArticleBvo, FeedInfoBvo feedInfoBvo);

        void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfoBvo);

        void multiPostsHandle();

        void userDynamic(UserDynamic userDynamic);

        /**
         * Called for a null type and for any type missing from typeSwitch, so a type the app
         * doesn't know ends here.
         */
        void invalidTypeHandle();

        void newFeedSubject();

        void tabloid(TabloidFeedBvo bvo);
    }

    public boolean isType(String type) {
        // A null item type gives false, while a null argument throws.
        return type.equals(this.type);
    }

    /** True for the types that typeSwitch hands on. */
    public boolean isTypeValid() {
        // A null type is mapped to "" and so falls to false.
        switch (type == null ? "" : type) {
            case "article":
            case "ad":
            case "subject":
            case "subjectArticle":
            case "newFeedSubject":
            case "headline":
            case "any":
            case "multiUser":
            case "multiArticle":
            case "multiSubject":
            case "multiPosts":
            case "userDynamic":
            case "tabloid":
                return true;
            default:
                return false;
        }
    }

    public void typeSwitch(ITypeSwitchHandle handle) {
        // isTypeValid and this switch must list the same types. A type added only to isTypeValid
        // reaches invalidTypeHandle; one added only here is never reached.
        switch (isTypeValid() ? type : "") {
            case "article":
                // Payloads are passed on as parsed, so a payload the answer left out arrives as
                // null.
                handle.articleHandle(article, clip, feedInfo);
                break;
            case "ad":
                handle.adHandle(ad, feedInfo);
                break;
            case "subject":
                handle.subjectHandle(subject, feedInfo);
                break;
            case "subjectArticle":
                // subject and subjectArticle pass the same payload. Only the method called tells
                // them apart.
                handle.subjectArticleHandle(subject, feedInfo);
                break;
            case "newFeedSubject":
                // newFeedSubject and multiPosts carry no payload, not even the feed info.
                handle.newFeedSubject();
                break;
            case "headline":
                handle.headlineHandle(show, link, feedInfo);
                break;
            case "any":
                // headline and any both carry the show block and its link.
                handle.anyHandle(show, link, feedInfo);
                break;
            case "multiUser":
                handle.multiUserHandle(multiUser, feedInfo);
                break;
            case "multiArticle":
                handle.multiArticleHandle(multiArticle, feedInfo);
                break;
            case "multiSubject":
                handle.multiSubjectHandle(multiSubject, feedInfo);
                break;
            case "multiPosts":
                handle.multiPostsHandle();
                break;
            case "userDynamic":
                // userDynamic and tabloid get no feed info.
                handle.userDynamic(dynamic);
                break;
            case "tabloid":
                handle.tabloid(tabloid);
                break;
            default:
                handle.invalidTypeHandle();
                break;
        }
    }

    public String getType() {
        return type;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public FeedAdMeta getAd() {
        return ad;
    }

    public MultiUserBvo getMultiUser() {
        return multiUser;
    }

    public MultiArticleBvo getMultiArticle() {
        return multiArticle;
    }

    public MultiSubjectBvo getMultiSubject() {
        return multiSubject;
    }

    public ShowBvo getShow() {
        return show;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    /** A user's dynamic: the payload of a "userDynamic" item, or shown above an article's row. */
    public UserDynamic getDynamic() {
        return dynamic;
    }

    public AreaDesc getAreaDesc() {
        return areaDesc;
    }

    public FeedInfoBvo getFeedInfo() {
        return feedInfo;
    }

    /** The item's position in its list, set when its row is bound. */
    public int getPostion() {
        // This is the row index in the list, not the server's FeedInfoBvo position.
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
