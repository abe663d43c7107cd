package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

/** A user of the app as the backend describes it; an anonymous user has not signed in. */
public class User implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String phone;
    private boolean anonymous;
    private int blockComment;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /** 1 when the user may not comment. */
    public int getBlockComment() {
        return blockComment;
    }
}
