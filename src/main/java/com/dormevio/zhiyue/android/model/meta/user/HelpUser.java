package com.dormevio.zhiyue.android.model.meta.user;

/** How many users a user has helped. */
public class HelpUser {
    /**
     * An int, so it reads 0 when the answer leaves the count out.
     */
    private int helpCnt;

    public int getHelpCnt() {
        return helpCnt;
    }
}
