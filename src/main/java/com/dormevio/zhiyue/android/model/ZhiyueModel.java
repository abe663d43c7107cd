package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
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
}
