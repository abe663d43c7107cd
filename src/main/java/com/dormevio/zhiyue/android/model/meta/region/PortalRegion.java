package com.dormevio.zhiyue.android.model.meta.region;

import java.io.Serializable;

/** A region of the portal; the app that serves it is named by its app id (blank: none yet). */
public class PortalRegion implements Serializable {
    private String id;
    /**
     * Blank when no app serves the region yet; check it before opening one.
     */
    private String appId;
    private String name;

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
