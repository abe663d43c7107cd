package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.SystemManagers;

import com.google.gson.reflect.TypeToken;

import org.apache.http.HttpException;

import java.util.List;

/** The app's data: it holds the backend client, the signed-in user and what it has loaded. */
public class ZhiyueModel {
    private final ZhiyueApi api;
    private final SystemManagers systemManagers;
    private volatile User user;

    public ZhiyueModel(ZhiyueApi api, SystemManagers systemManagers) {
        this.api = api;
        this.systemManagers = systemManagers;
    }

    public ZhiyueApi getApi() {
        return api;
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    /** The user loaded last; null until one is loaded. */
    public User getUser() {
        return user;
    }

    /** Loads the signed-in user (an anonymous one when nobody is signed in) and keeps it. */
    public User loadUser() throws HttpException, ApiException {
        user = api.get("user/current", User.class);
        return user;
    }

    public String getUserId() {
        return user == null ? systemManagers.getUserSettings().getUserId() : user.getId();
    }

    public boolean isUserAnonymous() {
        return user == null || user.isAnonymous();
    }

    /** The user's orders: type 0 those they placed, 1 those placed at their shop. */
    public List<OrderOrderMeta> queryOrders(int type) throws HttpException, ApiException {
        return api.get("order/list", new TypeToken<List<OrderOrderMeta>>() { }.getType(), "type", String.valueOf(type));
    }
}
