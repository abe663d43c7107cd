package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An article (a post) as the backend describes it. */
public class Article implements Serializable {
    /** The article's text and its images, in order. */
    public static class Content implements Serializable {
        private String text;
        private List<ImageInfo> images;

        public String getText() {
            return text;
        }

        public List<ImageInfo> getImageInfos() {
            return images;
        }

        public List<String> getImageUrls() {
            // Always a fresh list, empty when there are no images. Changing it leaves the content
            // untouched, and a null url is added as null.
            List<String> urls = new ArrayList<String>();
            if (images != null) {
                for (ImageInfo image : images) {
                    urls.add(image.getUrl());
                }
            }
            return urls;
        }
    }

    /**
     * Must stay Serializable: an Article holds these, and one non-serializable field makes the
     * whole Article fail to serialize.
     */
    public static class ImageInfo implements Serializable {
        private String imageId;
        private String url;

        public String getImageId() {
            return imageId;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The pages of the article to share: the plain one and the one that earns extra score. */
    public static class Urls implements Serializable {
        private String share;
        /**
         * A page address, distinct from Article's int shareExtScore flag.
         */
        private String shareExtScore;

        public String getShare() {
            return share;
        }

        public String getShareExtScore() {
            return shareExtScore;
        }
    }

    /** The topic (subject) the article was posted in. */
    public static class Subject implements Serializable {
        private String subjectId;
        private String title;
        private String clipId;

        public String getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public String getClipId() {
            return clipId;
        }
    }

    /**
     * id and itemId are separate fields; ArticleBuilder sets only itemId, so a built article has a
     * null id.
     */
    private String id;
    private String itemId;
    private String clipId;
    private String title;
    private String summary;
    /**
     * The int flags stay 0 unless set, and 0 reads as no in the getters' comments.
     */
    private int share;
    private int shareExtScore;
    private int likeCount;
    private Content content;
    private Urls urls;
    private Subject subject;
    /**
     * Serializing an Article also serializes this map and its users.
     */
    private Map<String, User> users;
    private boolean grab;
    private int href;
    private int cmtAble;
    private int likeAble;
    private int action;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /** Not 0 when the article may be shared. */
    public int getShare() {
        return share;
    }

    /** 1 when sharing the article earns extra score. */
    public int getShareExtScore() {
        return shareExtScore;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /** Whether the article is a floor grab: its comments take floors. */
    public boolean isGrab() {
        return grab;
    }

    /**
     * likeCount is the only count with a setter; share and the flags are read-only here.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public Content getContent() {
        return content;
    }

    public Urls getUrls() {
        return urls;
    }

    public Subject getSubject() {
        return subject;
    }

    /** The users that the article's links name, by id. */
    public Map<String, User> getUsers() {
        return users;
    }

    /** 1 when the article is a web page. */
    public int getHref() {
        return href;
    }

    /** 1 when the article may be commented on. */
    public int getCmtAble() {
        return cmtAble;
    }

    /** 1 when the article may be liked. */
    public int getLikeAble() {
        return likeAble;
    }

    /** What opening the article does first, for the statistics. */
    public int getAction() {
        return action;
    }
}
