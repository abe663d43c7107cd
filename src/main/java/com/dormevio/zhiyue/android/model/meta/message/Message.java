package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * One entry of the message center. Its type says what it tells of, and with it which of the
 * nested parts it carries: the article or contrib it is about, the order, the red packet, the
 * recommended user or the friends' update.
 */
public class Message {
    /**
     * Types are strings; compare them with equals, and compare whole values, since "1" and "10"
     * share a first character.
     */
    public static final String TYPE_ARTICLE = "1";
    public static final String TYPE_CONTRIB = "2";
    public static final String TYPE_COMMENT = "3";
    public static final String TYPE_CONTRIB_COMMENT = "4";
    public static final String TYPE_AUTHOR_NOTICE = "5";
    public static final String TYPE_PRODUCT = "6";
    public static final String TYPE_ORDER = "7";
    public static final String TYPE_RED_PACKET = "8";
    public static final String TYPE_FRIEND_UPDATE = "9";
    public static final String TYPE_HOT_RECOMMEND = "10";
    public static final String TYPE_USER_NOTICE = "11";

    private String id;
    private String type;
    private String text;
    private String itemId;
    private String userId;
    private String tabloidItemId;
    /**
     * A nested part is null when the type doesn't carry it; check the type before reading one.
     */
    private MessageUser user;
    private Article article;
    private Contrib contrib;
    private Order order;
    private RedPacketData redPacket;
    private HotRecommend hotRecommend;
    private FriendArticleUpdate friendArticleUpdate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public MessageUser getUser() {
        return user;
    }

    public Article getArticle() {
        return article;
    }

    public Contrib getContrib() {
        return contrib;
    }

    public Order getOrder() {
        return order;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public HotRecommend getHotRecommend() {
        return hotRecommend;
    }

    public FriendArticleUpdate getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    /** The user who caused the message; anonymous is 1 for one who hides their profile. */
    public static class MessageUser {
        private String userId;
        private String name;
        /**
         * This is an int, not a boolean: 1 hides the profile, and 0 is also what a missing value
         * gives.
         */
        private int anonymous;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public int getAnonymous() {
            return anonymous;
        }
    }

    /** A user's post. */
    public static class Contrib {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * The order that a TYPE_ORDER message tells of; only its id is carried.
     */
    public static class Order {
        private String id;

        public String getId() {
            return id;
        }
    }

    /** A user the app recommends; the chat goes to sendUserId. */
    public static class HotRecommend {
        private String sendUserId;

        public String getSendUserId() {
            return sendUserId;
        }
    }

    /** Friends posted new articles; updateDate is the day of the posts. */
    public static class FriendArticleUpdate {
        /**
         * The day is kept as the string sent; nothing here parses it.
         */
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
    }
}
