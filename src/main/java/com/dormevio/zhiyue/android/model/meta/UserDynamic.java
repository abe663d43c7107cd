package com.dormevio.zhiyue.android.model.meta;

/** What a user did lately (posted, commented, liked), as a feed line: who, and the text. */
public class UserDynamic {
    /**
     * Both fields stay null unless filled from outside; nothing here sets them.
     */
    private String userName;
    private String text;

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }
}
