/*
 * An immutable record filled by static factories: every source and link type is stored as a name
 * string, factories without a position store 0, and clipId holds a clip id, an order id or a user
 * id, depending on the factory.
 */
package com.dormevio.zhiyue.android.view.helper;

/**
 * One tap on an item, as the statistics record it: where it was (source), which clip and item,
 * its position in the list, and what kind of item it links to.
 */
public class ItemLinkHelper {
    public enum ItemLinkType { UNKNOW, NORMAL, PRODUCT, CALL_SERVICE }

    public enum FloatIconType { MESSAGE_NOTICE, FLOAT_FIX_ICON }

    public enum PageType { HOME_PAGE }

    public enum ItemType { SERVICE }

    public enum LinkSource { ARTICLE_LINK }

    public enum Source {
        HOME_PAGE, SHOP, MESSAGE_NOTICE;

        /**
         * Returns the constant's name, so Source.SHOP is stored as "SHOP".
         */
        public String getValue() {
            return name();
        }
    }

    public final String source;
    /**
     * buildOrderLink stores the order id here and the LinkSource build stores the user id; the
     * enum-only factories leave it null.
     */
    public final String clipId;
    public final String itemId;
    public final int position;
    public final String linkType;

    ItemLinkHelper(String source, String clipId, String itemId, int position, String linkType) {
        this.source = source;
        this.clipId = clipId;
        this.itemId = itemId;
        this.position = position;
        this.linkType = linkType;
    }

    public static ItemLinkHelper build(FloatIconType type, String itemId, ItemLinkType linkType) {
        // The icon type's name becomes the source, so MESSAGE_NOTICE records the same string as
        // Source.MESSAGE_NOTICE does.
        return new ItemLinkHelper(type.name(), null, itemId, 0, linkType.name());
    }

    public static ItemLinkHelper build(Source source, String itemId, ItemLinkType linkType) {
        return new ItemLinkHelper(source.getValue(), null, itemId, 0, linkType.name());
    }

    /** An item linked from inside an article, with the user who tapped it. */
    public static ItemLinkHelper build(String itemId, String userId, LinkSource source) {
        return new ItemLinkHelper(source.name(), userId, itemId, 0, ItemLinkType.UNKNOW.name());
    }

    public static ItemLinkHelper buildPageLink(PageType page, String itemId, int position, ItemLinkType linkType) {
        return new ItemLinkHelper(page.name(), null, itemId, position, linkType.name());
    }

    public static ItemLinkHelper buildClipLink(String clipId, String itemId, int position, ItemLinkType linkType) {
        // Clip links always use the fixed source "CLIP", as both create methods do.
        return new ItemLinkHelper("CLIP", clipId, itemId, position, linkType.name());
    }

    public static ItemLinkHelper buildItemLink(ItemType type, String itemId, int position, ItemLinkType linkType) {
        return new ItemLinkHelper(type.name(), null, itemId, position, linkType.name());
    }

    public static ItemLinkHelper buildOrderLink(String orderId, String itemId, int position, Source source) {
        // Order links always record the PRODUCT link type, whatever the source.
        return new ItemLinkHelper(source.getValue(), orderId, itemId, position, ItemLinkType.PRODUCT.name());
    }

    public static ItemLinkHelper createLink(String source, String itemId, ItemLinkType linkType) {
        // The source string is stored as given and is not checked against the enums.
        return new ItemLinkHelper(source, null, itemId, 0, linkType.name());
    }

    public static ItemLinkHelper create(String clipId, String itemId) {
        // Position 0 and link type UNKNOW are stored for this shortest form.
        return new ItemLinkHelper("CLIP", clipId, itemId, 0, ItemLinkType.UNKNOW.name());
    }

    public static ItemLinkHelper create(String clipId, String itemId, int position, ItemLinkType linkType) {
        return new ItemLinkHelper("CLIP", clipId, itemId, position, linkType.name());
    }
}
