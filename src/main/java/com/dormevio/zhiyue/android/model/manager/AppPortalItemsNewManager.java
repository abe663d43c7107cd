package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ABTestMeta;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import org.apache.http.HttpException;

import java.util.Collections;
import java.util.List;

/**
 * The portal's home entries, as last loaded: the menu's entries, the floating icon's image and link
 * and the home's configurable buttons.
 */
public class AppPortalItemsNewManager {
    static class Portal {
        List<ClipMeta> items;
        String fixImage;
        FixLink fixLink;
        List<ABTestMeta> buttons;
    }

    final ZhiyueApi api;
    /**
     * Starts as an empty Portal, not null, so the getters work before the first load. Load swaps
     * the whole Portal in one volatile write.
     */
    private volatile Portal portal = new Portal();

    public AppPortalItemsNewManager(ZhiyueApi api) {
        this.api = api;
    }

    public void load(String appId) throws HttpException, ApiException {
        // If the call throws, the previous Portal stays in place.
        portal = api.get("app/portal", Portal.class, "appId", appId);
    }

    public List<ClipMeta> getItems() {
        // Never null here, while getFixImage, getFixLink and getButtons may return null.
        return portal.items == null ? Collections.<ClipMeta>emptyList() : portal.items;
    }

    public String getFixImage() {
        return portal.fixImage;
    }

    /** Null when there is no floating icon. */
    public FixLink getFixLink() {
        return portal.fixLink;
    }

    public List<ABTestMeta> getButtons() {
        return portal.buttons;
    }
}
