package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An ad in the feed. The template picks its row layout (1 and 2 with the brand, 3 to 5 a picture
 * alone); the type picks what a tap does with the link (0 a web page, 1 the article, 2 a product,
 * 3 an article by its type).
 */
public class FeedAdMeta {
    private int id;
    /**
     * The values are 1 to 5, as listed for the class. Other values match none of those layouts.
     */
    private int template;
    /**
     * The values are 0 to 3. Type 1 uses article; the others act on link.
     */
    private int type;
    private String link;
    private VoArticleDetail article;
    private ClipInfo clip;
    /**
     * The logo and brand show only with templates 1 and 2.
     */
    private String logo;
    private String brand;
    private String title;
    private String pic;
    private String advertPic;

    public int getId() {
        return id;
    }

    public int getTemplate() {
        return template;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public String getLogo() {
        return logo;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    /** The small "ad" mark shown before the title; blank for none. */
    public String getAdvertPic() {
        return advertPic;
    }
}
