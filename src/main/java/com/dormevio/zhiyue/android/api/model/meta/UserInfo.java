package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.HelpUser;

/** A user as a feed row shows them: name, avatar, what they can help with and whom they helped. */
public class UserInfo {
    private String name;
    private String avatar;
    private String skillDesc;
    /**
     * This comes from the model package, not api.model, and is returned as is. No check for a
     * missing helper is made here.
     */
    private HelpUser helpUser;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public HelpUser getHelpUser() {
        return helpUser;
    }
}
