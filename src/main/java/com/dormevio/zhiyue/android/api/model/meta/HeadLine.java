/*
 * Carries one headline's item id, image id, title, image info and the card atom that opens its
 * article; every field has a setter, and all but the image info have a getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/** A headline shown over a list, with the card that opens its article. */
public class HeadLine {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly, without the accessors.
     */
    String itemId;
    String imageId;
    String title;
    String imageInfo;
    CardMetaAtom atom;

    public String getItemId() {
        return itemId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public CardMetaAtom getAtom() {
        return atom;
    }

    public void setAtom(CardMetaAtom atom) {
        this.atom = atom;
    }
}
