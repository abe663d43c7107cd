package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

/** A user of the app as the backend describes it; an anonymous user has not signed in. */
public class User implements Serializable {
    /**
     * Serializable without a serialVersionUID: adding, removing or renaming a field breaks reading
     * Users stored before.
     */
    private String id;
    private String name;
    private String avatar;
    private String phone;
    private boolean anonymous;
    private int blockComment;
    private String gender;
    private String skillDesc;
    /**
     * PortalRegion, AdminUrls and VoUserSign must be Serializable too, or writing a User that
     * holds one fails.
     */
    private PortalRegion region;
    private AdminUrls adminUrls;
    private String areaId;
    private int score;
    private VoUserSign userSign;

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
        // Judged by the phone alone: a null or blank number counts as unbound.
        return StringUtils.isNotBlank(phone);
    }

    /** The area of the city the user lives in; empty for none. */
    public String getAreaId() {
        return areaId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** The user's last sign-in. */
    public void setUserSign(VoUserSign userSign) {
        this.userSign = userSign;
    }
}
