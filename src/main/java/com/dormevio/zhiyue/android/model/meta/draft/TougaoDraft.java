package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

import java.util.List;

/** A contribution (投稿): title, text, pictures or a video, and where it goes. */
public class TougaoDraft extends Draft {
    List<ImageDraftImpl> images;
    String title;
    Contact contact;
    ItemLink itemLink;
    boolean savedDB;
    String entry;
    String itemId;
    String tagInfoId;
    String tagId;
    String issueId;
    String target;

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public void setImages(List<ImageDraftImpl> images) {
        // The list is kept as given, not copied; later edits to it don't set changed.
        this.images = images;
        // This marks the draft as edited, as setTitle does; fields without setters come from JSON
        // or this package.
        changed = true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        changed = true;
    }

    public Contact getContact() {
        return contact;
    }

    public boolean hasContact() {
        // A null contact means none was given.
        return contact != null;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    /** Whether the draft is also kept in the local clip-draft store. */
    public boolean isSavedDB() {
        return savedDB;
    }

    public String getEntry() {
        return entry;
    }

    /** The post this draft edits; blank for a new post. */
    public String getItemId() {
        return itemId;
    }

    public String getTagInfoId() {
        return tagInfoId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getTarget() {
        return target;
    }
}
