package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.db.dao.RedPacketDao;
import com.dormevio.zhiyue.android.db.entity.RedPacketRecord;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.SystemManagers;

import com.google.gson.JsonElement;
import com.okhttplib.Requests;
import com.okhttplib.a.e;

import org.apache.http.HttpException;

import java.util.Map;
import java.util.concurrent.Callable;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.SystemManagers;

import com.google.gson.reflect.TypeToken;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.message.Message;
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
    private Map<String, RedPacketRecord> redPackages;
    private volatile ClipMetaList appClips;
    private boolean city;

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

    /** Another user, by id. */
    public User getUser(String userId) throws HttpException, ApiException {
        return api.get("user/info", User.class, "userId", userId);
    }

    /**
     * Sends GET (or POST) path with the key, value pairs through the okhttplib client; the callback
     * gets the answer, its JSON read into the callback's result bean.
     */
    public void request(final boolean post, final String path, e<?> callback, final String... params) {
        Requests.enqueue(new Callable<String>() {
            @Override
            public String call() throws Exception {
                JsonElement answer = post ? api.<JsonElement>post(path, JsonElement.class, params)
                        : api.<JsonElement>get(path, JsonElement.class, params);
                return answer.toString();
            }
        }, callback);
    }

    /** The red packets that chat rows have shown, by packet id; read from the device's store once. */
    public Map<String, RedPacketRecord> getRedPackages() {
        if (redPackages == null) {
            redPackages = new RedPacketDao(ZhiyueApplication.getInstance()).queryAll();
        }
        return redPackages;
    }

    /**
     * Asks the server whether the red packet can still be claimed; the answer (the packet, with its
     * status) goes to the callback. The tag, the request's owner, is not used.
     */
    public void isHaveRedPacket(Object tag, int type, String packetId, e<RedPacketActionMessage> callback) {
        request(false, "redpacket/check", callback, "type", String.valueOf(type), "packetId", packetId);
    }

    /** Claims the red packet for the signed-in user. */
    public void receiveRedPacket(String packetId, e<RedPacketActionMessage> callback) {
        request(true, "redpacket/receive", callback, "packetId", packetId);
    }

    // Service providers

    public SpCallHomeHeader getCallHomeHeader(String appId) throws HttpException, ApiException {
        return api.get("sp/home/header", SpCallHomeHeader.class, "appId", appId);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws HttpException, ApiException {
        return api.get("sp/home/special", SpCallHomeSpecial.class, "appId", appId);
    }

    /** One page (from 0) of the service home's topics. */
    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int size) throws HttpException, ApiException {
        return api.get("sp/home/topics", SpCallHomeTopic.class, "appId", appId,
                "page", String.valueOf(page), "size", String.valueOf(size));
    }

    /** The top-level service categories, each with its sub-categories. */
    public List<SpCatItem> getServiceCategories(String appId) throws HttpException, ApiException {
        return api.get("sp/categories", new TypeToken<List<SpCatItem>>() { }.getType(), "appId", appId);
    }

    /** A page of the signed-in user's messages, newest first; type "-1" (or null) for all types. */
    public List<Message> getMessages(String type, int offset, int count) throws HttpException, ApiException {
        return api.get("message/list", new TypeToken<List<Message>>() { }.getType(),
                "type", type, "offset", String.valueOf(offset), "count", String.valueOf(count));
    }

    public Article getArticle(String articleId) throws HttpException, ApiException {
        return api.get("article/get", Article.class, "id", articleId);
    }

    /** Another user, looked up by id. */
    public User queryUser(String userId) throws HttpException, ApiException {
        return api.get("user/get", User.class, "id", userId);
    }

    /** Comments on an article, answering the comment commentId (none for "0" or null). */
    public ActionMessage commentArticle(String articleId, String commentId, String text) throws HttpException, ApiException {
        return api.post("comment/add", ActionMessage.class, "articleId", articleId, "commentId", commentId, "text", text);
    }

    /** Asks the backend to send a verification code by SMS to the phone. */
    public ActionMessage requestPhoneCode(String phone, String userId) throws HttpException, ApiException {
        return api.post("user/phoneCode", ActionMessage.class, "phone", phone, "userId", userId);
    }

    /** Binds the phone to the signed-in user with the code it received, then reloads the user. */
    public ActionMessage bindPhone(String phone, String code) throws HttpException, ApiException {
        ActionMessage message = api.post("user/bindPhone", ActionMessage.class, "phone", phone, "code", code);
        loadUser();
        return message;
    }

    // Feed

    /** The app's columns, once loaded; null before. */
    public ClipMetaList getAppClips() {
        return appClips;
    }

    public void setAppClips(ClipMetaList appClips) {
        this.appClips = appClips;
    }

    /** Whether the app is the city edition, whose feed rows show their area. */
    public boolean isCity() {
        return city;
    }

    public void setCity(boolean city) {
        this.city = city;
    }

    /** A page of the mixed feed: count items at most, after the first offset ones. */
    public List<MixFeedItemBvo> getFeed(int offset, int count) throws HttpException, ApiException {
        return api.get("feed/list", new TypeToken<List<MixFeedItemBvo>>() { }.getType(),
                "offset", String.valueOf(offset), "count", String.valueOf(count));
    }
}
