package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** A feed block of several users under one title. */
public class MultiUserBvo {
    private String title;
    /**
     * getUsers returns this list itself, with no null or empty check.
     */
    private List<UserInfo> users;

    public String getTitle() {
        return title;
    }

    public List<UserInfo> getUsers() {
        return users;
    }
}
