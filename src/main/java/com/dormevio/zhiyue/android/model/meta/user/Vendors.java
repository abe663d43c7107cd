package com.dormevio.zhiyue.android.model.meta.user;

/** The backend's answer for a vendor account: the user signed in through it. */
public class Vendors {
    /**
     * Null unless the answer carries a user; check before use.
     */
    private User user;

    public User getUser() {
        return user;
    }
}
