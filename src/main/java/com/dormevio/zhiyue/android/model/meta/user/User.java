package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

/** A user of the app as the backend describes it; an anonymous user has not signed in. */
public class User implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String phone;
    private boolean anonymous;
    private int blockComment;
    private String gender;
    private String skillDesc;
    private PortalRegion region;
    private AdminUrls adminUrls;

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

    /** Blank until the user has filled in their profile. */
    public String getGender() {
        return gender;
    }

    /** What the user says they can help with. */
    public String getSkillDesc() {
        return skillDesc;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public AdminUrls getAdminUrls() {
        return adminUrls;
    }

    /** Whether a phone number is bound to the account. */
    public boolean isBinded() {
        return StringUtils.isNotBlank(phone);
    }
}
