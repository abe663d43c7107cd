package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Joins the app to the Rong IM chat host: registers the red-packet message and its row provider,
 * and answers the host's questions about users from the backend, keeping what it has loaded.
 */
public class RongCloudEvent implements RongIM.UserInfoProvider {
    private static RongCloudEvent instance;

    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Set<String> loading = ConcurrentHashMap.newKeySet();

    /** Called where the app starts. */
    public static void init() {
        // getInstance returns null until this has run.
        instance = new RongCloudEvent();
        RongIM.registerMessageType(SendRedPackageMessage.class);
        RongIM.registerMessageTemplate(new SendRedPackageMessageItemProvider());
        RongIM.setUserInfoProvider(instance);
    }

    public static RongCloudEvent getInstance() {
        return instance;
    }

    /** The user's name and portrait; null until the first ask has loaded them in the background. */
    @Override
    public UserInfo getUserInfo(final String userId) {
        // ConcurrentHashMap takes no null keys, so a null userId throws here.
        UserInfo info = users.get(userId);
        // The add is atomic, so concurrent asks for one user start a single thread. An ask while
        // that user is loading returns null without starting another.
        if (info == null && loading.add(userId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser(userId);
                        // The loaded user is not pushed to the host; the next ask returns it.
                        users.put(userId, new UserInfo(user.getName(),
                                user.getAvatar() == null ? null : Uri.parse(user.getAvatar())));
                    } catch (Exception e) {
                        Logger.e("RongCloudEvent", "cannot load user " + userId, e);
                    } finally {
                        // This is cleared on failure too, so a later ask tries that user again.
                        loading.remove(userId);
                    }
                }
            }).start();
        }
        return info;
    }
}
