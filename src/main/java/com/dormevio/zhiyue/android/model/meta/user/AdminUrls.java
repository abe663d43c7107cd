package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

/** The pages the backend names for a user: inviting friends and filing a complaint. */
public class AdminUrls implements Serializable {
    /**
     * Serializable without a serialVersionUID: renaming a field breaks reading copies stored
     * before.
     */
    private String invateUrl;
    private String informUrl;

    public String getInvateUrl() {
        return invateUrl;
    }

    public String getInformUrl() {
        return informUrl;
    }
}
