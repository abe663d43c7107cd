package com.dormevio.zhiyue.android.model.meta.clip;

/** A column (clip) of the app: its ids, name, column type, sub type and, for a web column, its URL. */
public class ClipMeta {
    /** The kinds of column that the sub type names. */
    public enum SubType {
        NORMAL, GROUP, PRODUCT, NEW_PRODUCT
    }

    private String id;
    private String itemId;
    private String name;
    private int columnType;
    private String sub;
    private String url;
    private int isVideoClip;
    private int sort;

    /** The sub type named by sub ("group", "product", "new_product"); NORMAL for any other. */
    public static SubType toSubType(String sub) {
        // The match ignores case, so "GROUP" and "Group" both work. It needs the underscore:
        // "new-product" gives NORMAL. A null sub matches nothing and gives NORMAL. A newly added
        // constant is accepted by its name at once.
        for (SubType type : SubType.values()) {
            if (type.name().equalsIgnoreCase(sub)) {
                return type;
            }
        }
        return SubType.NORMAL;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getColumnType() {
        return columnType;
    }

    public String getSub() {
        return sub;
    }

    public String getUrl() {
        return url;
    }

    /** 1 when the clip's posts may carry a video. */
    public int getIsVideoClip() {
        return isVideoClip;
    }

    /** The order a topic column lists its topics in. */
    public int getSort() {
        return sort;
    }

    /** A tag of a clip's posts. */
    public static class Tag {
        private String name;

        public String getName() {
            return name;
        }
    }
}
