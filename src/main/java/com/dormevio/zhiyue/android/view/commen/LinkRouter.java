/*
 * Routes a typed link (article, clip, URL, profile, account settings and more) to the screen that
 * shows it, and reports back through an optional listener. handleLinkWithCallback does the work;
 * handleLink, handleLinkDefault and handleLinkWithListener differ only in the "from" tag, the
 * position and the listener they pass. A link that needs a login is parked in the static
 * pendingLink while the login screen runs, and handleActivityResult replays it.
 * handleActivityResult also drives the register flow, where loadVendorInfo and VendorInfoCallback
 * either finish the login or first send the user to edit their details.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.event.UserLoginEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.utils.EventBus;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.ActivityTracker;
import com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.DiscoverNavigator;
import com.dormevio.zhiyue.android.view.activity.chatting.ProfileBrowseRecordsListActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangePasswordActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipScoreMallActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.dormevio.zhiyue.android.view.navigation.navigator.ActivityNavigator;
import com.dormevio.zhiyue.android.view.helper.ItemLinkHelper;
import com.dormevio.zhiyue.android.view.task.VendorInfoTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

@NBSInstrumented
public class LinkRouter {
    // Link kept while the user is sent to log in first
    static LinkSource pendingLink;

    /**
     * getLinkType picks the branch in handleLinkWithCallback and getLinkId is the target for most
     * types. getLinkData holds extra keys such as "id", "jump" and "view" for url links, and any
     * non-empty map for clip links. getClipId is used only by subject links, and needLoginIn gates
     * anonymous users.
     */
    public interface LinkSource {
        String getClipId();

        Map<String, String> getLinkData();

        String getLinkId();

        String getLinkType();

        boolean needLoginIn();
    }

    /**
     * Every place that accepts a listener also accepts null and checks for it before calling
     * onHandled.
     */
    public interface LinkListener {
        void onHandled();
    }

    /**
     * Finishes a login. It is called from handleActivityResult for request 2, and from
     * VendorInfoCallback once the vendor user has a gender. The user is refreshed first, and only
     * then are the avatar and phone read from the model and copied into user settings. A
     * UserLoginEvent is posted and a toast confirms.
     */
    static void onLoginSucceeded(ZhiyueApplication app, Activity activity) {
        app.refreshUser();
        String avatar = app.getZhiyueModel().getUserAvatar();
        app.getUserSettings().setUserAvatar(avatar);
        app.getUserSettings().setUserPhone(app.getZhiyueModel().getUser().getPhone());
        EventBus.getInstance().post(new UserLoginEvent());
        ToastUtils.show(activity, "登录成功");
    }

    /**
     * Takes the request and result codes of an activity result and tells three flows apart.
     * ClipOpener.FLAG_ON comes from the login started for a parked link. 1 comes from
     * VipRegisterActivity in the "register" branch. 2 matches the last argument VendorInfoCallback
     * passes to VipEditUserInfoActivity. Any other pair is ignored.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode) {
        // The result code must be exactly 1, not RESULT_OK (-1). The parked link is replayed with
        // tag "other" and no listener. If the user is still anonymous, a login-gated link parks
        // itself again and reopens login.
        if (requestCode == ClipOpener.FLAG_ON && resultCode == 1) {
            handleLinkDefault(activity, pendingLink);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // After a successful registration, vendor info is fetched, and its callback decides
            // between finishing the login and editing user info.
            loadVendorInfo(activity);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onLoginSucceeded(ZhiyueApplication.getInstance(), activity);
        }
    }

    /**
     * Builds a VendorInfoTask that reads only from the remote source, using the app's vendor id
     * and token. The result goes to a VendorInfoCallback holding the same activity and
     * application.
     */
    private static void loadVendorInfo(Activity activity) {
        ZhiyueApplication myApplication = ZhiyueApplication.getInstance();
        NBSAsyncTaskInstrumentation.execute(new VendorInfoTask(myApplication.getZhiyueModel(), DataSource.LoadOrder.REMOTE_ONLY, myApplication.getVendorId(), myApplication.getVendorToken()).setCallback(new VendorInfoCallback(activity, myApplication)), new Void[0]);
    }

    /**
     * Same as handleLinkWithCallback with no listener, so the caller learns the outcome only from
     * the return value.
     */
    public static boolean handleLink(Activity activity, LinkSource link, String from, int position) {
        return handleLinkWithCallback(activity, link, from, position, null);
    }

    /**
     * Returns true only when a target was opened or a fetch started. Article and grab links call
     * the listener later, from the fetch callback; every other link calls it before returning.
     */
    public static boolean handleLinkWithCallback(Activity activity, LinkSource link, String from, int position, LinkListener callback) {
        boolean handled = false;
        // A null link or a blank type does nothing: the listener is told and false is returned,
        // the same pattern every early exit below follows.
        if (link == null || !StringUtils.isNotBlank(link.getLinkType())) {
            if (callback != null) {
                callback.onHandled();
            }
            return handled;
        }
        String type = link.getLinkType();
        String id;
        // The login gate applies only to links that ask for it, and only while the user is
        // anonymous. The link replaces any earlier parked one and login starts with request code
        // ClipOpener.FLAG_ON. False is returned now, and the listener is released without waiting
        // for the login.
        if (link.needLoginIn() && ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            pendingLink = link;
            VipLoginActivity.startForResult(activity, ClipOpener.FLAG_ON);
            if (callback != null) {
                callback.onHandled();
            }
            return handled;
        }
        // Clearing the parked link means a later login result replays nothing, because
        // handleLinkDefault with a null link returns false at once.
        pendingLink = null;
        if (StringUtils.equals("article", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // Only the tag "105" dispatches an item-link action for the article id, and only that
            // tag is passed on to loadArticle; every other tag reaches loadArticle as an empty
            // string.
            if ("105".equals(from)) {
                ActionDispatcher.dispatch(ItemLinkHelper.create(id, null));
            }
            ArticleFetcher afetcher = new ArticleFetcher(activity, new ArticleLinkCallback(callback));
            if (!"105".equals(from)) {
                from = "";
            }
            // Returns true as soon as the load starts, however it ends; the listener waits for
            // ArticleLinkCallback.
            afetcher.loadArticle(id, from);
            return true;
        } else if (StringUtils.equals("clip", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // openClip decides the result, but the listener is told either way, including when the
            // clip is unknown and false comes back.
            handled = openClip(activity, id, link);
            if (callback != null) {
                callback.onHandled();
            }
            return handled;
        } else if (StringUtils.equals("subject", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // The tag "105" reaches the topic list as "other" and any other tag passes through
            // unchanged; the link's clip id is passed as well.
            if ("105".equals(from)) {
                TopicListActivity.start(activity, id, link.getClipId(), "other", position);
            } else {
                TopicListActivity.start(activity, id, link.getClipId(), from, position);
            }
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("url", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // With tag "105" an item-link action is dispatched first, with "0" in the first slot
            // and the URL in the second, the reverse of the article case.
            if ("105".equals(from)) {
                ActionDispatcher.dispatch(ItemLinkHelper.create("0", id));
            }
            Map<String, String> linkData = link.getLinkData();
            // These are plain URLs: no data map, no "id" in the map, or neither "jump" nor "view"
            // set. They open the link id directly, and openUrl reads the view from the URL's own
            // query. Otherwise handleJumpUrl takes over and uses the map's "id" as the URL, not
            // the link id. Example: a map with an "id" and "jump" = "home" opens the home screen
            // with that URL.
            if (linkData == null || linkData.get("id") == null || (linkData.get("jump") == null && linkData.get("view") == null)) {
                openUrl(activity, id, null);
                if (callback != null) {
                    callback.onHandled();
                }
                return true;
            } else {
                // Passing no list skips the uniqueId and type checks, so this URL is acted on each
                // time the link is followed.
                handleJumpUrl(linkData, null);
                if (callback != null) {
                    callback.onHandled();
                }
                return true;
            }
        } else if (StringUtils.equals("nick", type)) {
            // "nick", "avatar" and "birth" all open VipInfoActivityV2 and pass the type string
            // itself as its argument.
            VipInfoActivityV2.start(activity, type);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("passwd", type)) {
            if (!ZhiyueApplication.getInstance().getZhiyueModel().getUser().isBinded()) {
                // An unbound account goes to phone binding first; this path returns false.
                VipBindPhoneActivity.start(activity, null, "bind");
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            } else {
                activity.startActivity(new Intent(activity, VipChangePasswordActivity.class));
                if (callback != null) {
                    callback.onHandled();
                }
                return true;
            }
        } else if (StringUtils.equals("phone", type)) {
            // A bound account goes to changing its number, starting from the current phone; an
            // unbound one goes to binding. Both return true, unlike the unbound case of "passwd".
            if (ZhiyueApplication.getInstance().getZhiyueModel().getUser().isBinded()) {
                VipChangeBindPhoneActivity.start(activity, ZhiyueApplication.getInstance().getZhiyueModel().getUser().getPhone());
            } else {
                VipBindPhoneActivity.start(activity, null, "bind");
            }
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("avatar", type)) {
            VipInfoActivityV2.start(activity, type);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("region", type)) {
            // A region list opens only when isCity is false, given the user's region id, or ""
            // when the user or region is missing. When isCity is true nothing opens and false is
            // returned, though the listener is still told.
            if (!ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
                User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
                PortalRegionListActivity.start(activity, null, (user == null || user.getRegion() == null) ? "" : user.getRegion().getId());
                handled = true;
            }
            if (callback != null) {
                callback.onHandled();
            }
            return handled;
        } else if (StringUtils.equals("birth", type)) {
            VipInfoActivityV2.start(activity, type);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("score", type)) {
            VipScoreMallActivity.start(activity);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("wallet", type)) {
            MyWalletActivity.start(activity);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("invite", type)) {
            String title = activity.getString(R.string.invite_title);
            // The invite URL comes from the user's admin URLs and opens through BrowserLauncher
            // with a title from a string resource.
            BrowserLauncher.openUrl(activity, ZhiyueApplication.getInstance().getZhiyueModel().getUser().getAdminUrls().getInvateUrl(), title);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("nearby", type)) {
            // Opens the discover screen with a fixed DiscoverType whose title comes from a string
            // resource.
            DiscoverNavigator.open(activity, new DiscoverType(-9999, activity.getString(R.string.find_user_near), 0, 0));
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("inform", type)) {
            User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
            // Unlike "invite", this checks for a missing user, missing admin URLs or a blank
            // inform URL, and returns false instead of opening.
            if (user == null || user.getAdminUrls() == null || !StringUtils.isNotBlank(user.getAdminUrls().getInformUrl())) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            BrowserLauncher.openUrl(activity, user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("grab", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // As with articles, the result is true once loadGrab starts, and the listener waits
            // for GrabLinkCallback.
            new ArticleFetcher(activity, new GrabLinkCallback(callback)).loadGrab(id);
            return true;
        } else if (StringUtils.equals("scoreMall", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // Unlike "score", this needs an id and passes it as the last argument, with an empty
            // string before it.
            VipScoreMallActivity.start(activity, "", id);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("register", type)) {
            // Registration opens only for an anonymous user, with request code 1, which
            // handleActivityResult turns into a vendor-info load. True is returned even when
            // nothing opened, and also when the model is null.
            if (ZhiyueApplication.getInstance().getZhiyueModel() != null && ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
                VipRegisterActivity.startForResult(activity, 1);
            }
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("hot1day", type)) {
            // The three hot types share HotArticlesActivity and differ only in the number passed:
            // 0, 3 or 7. Their link id is passed without a blank check.
            HotArticlesActivity.start(activity, link.getLinkId(), 0);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("hot3day", type)) {
            HotArticlesActivity.start(activity, link.getLinkId(), 3);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("hotweek", type)) {
            HotArticlesActivity.start(activity, link.getLinkId(), 7);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("profile", type)) {
            id = link.getLinkId();
            if (!StringUtils.isNotBlank(id)) {
                if (callback != null) {
                    callback.onHandled();
                }
                return handled;
            }
            // A blank user id returns false; otherwise the profile opens with false as its last
            // argument.
            UserProfileLauncher.launch(activity, id, false);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("whoviewme", type)) {
            ProfileBrowseRecordsListActivity.start(activity);
            if (callback != null) {
                callback.onHandled();
            }
            return true;
        } else if (StringUtils.equals("openGps", type)) {
            // Unlike the branches above, this one falls through: the listener is told below and
            // the result is true.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            handled = true;
        } else if (StringUtils.equals("skillDesc", type)) {
            // showSkillDesc opens a screen here, yet handled stays false.
            showSkillDesc(activity);
        }
        // Reached by "openGps", "skillDesc" and unknown types; all but "openGps" return false.
        if (callback != null) {
            callback.onHandled();
        }
        return handled;
    }

    /**
     * Opens a URL one of two ways. When the caller gives no view, the URL's own "view" query
     * parameter is used, and a parse failure is swallowed and leaves the view empty. Only
     * "fullscreen" posts a FullScreenBrowserTask to the UI thread; any other view, including
     * empty, goes to BrowserLauncher with an empty title. Example: a URL ending in
     * "?view=fullscreen" with a null view picks the full-screen task.
     */
    private static void openUrl(Activity activity, String url, String view) {
        // An empty URL returns without opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(view)) {
            try {
                view = Uri.parse(url).getQueryParameter("view");
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(view) || !"fullscreen".equals(view)) {
            BrowserLauncher.openUrl(activity, url, "");
        } else {
            activity.runOnUiThread(new FullScreenBrowserTask(activity, url));
        }
    }

    /**
     * With no model nothing happens. An anonymous user gets the login screen, started without a
     * request code, unlike the gate in handleLinkWithCallback. A logged-in user sees
     * WhatICanDoActivity with their skill description.
     */
    public static void showSkillDesc(Activity activity) {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        if (zhiyueModel == null) {
            return;
        }
        if (zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            WhatICanDoActivity.start(activity, 0, zhiyueModel.getUser().getSkillDesc());
        }
    }

    /**
     * Uses tag "other" and position 0 with no listener. handleActivityResult uses it to replay the
     * parked link.
     */
    public static boolean handleLinkDefault(Activity activity, LinkSource source) {
        return handleLink(activity, source, "other", 0);
    }

    /**
     * Tag "105" turns on the item-link dispatch for articles and URLs and sends subject lists
     * "other"; the position is 0.
     */
    public static boolean handleLinkWithListener(Activity activity, LinkSource source, LinkListener handler) {
        return handleLinkWithCallback(activity, source, "105", 0, handler);
    }

    /**
     * Looks the id up in the app's clip list and opens it with a ClipOpener whose eight flags are
     * all FLAG_ON except the fourth, which is FLAG_OFF. An unknown clip or column type 40 returns
     * false.
     */
    private static boolean openClip(Activity activity, String clipId, LinkSource link) {
        boolean handled = false;
        ClipMeta clip = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip(clipId);
        ClipOpener navigator = new ClipOpener(activity, new ActivityNavigator(activity), ClipOpener.FLAG_ON, ClipOpener.FLAG_ON, ClipOpener.FLAG_ON, ClipOpener.FLAG_OFF, ClipOpener.FLAG_ON, ClipOpener.FLAG_ON, ClipOpener.FLAG_ON, ClipOpener.FLAG_ON);
        if (clip != null && clip.getColumnType() != 40) {
            // A link with non-empty data hands the whole link to openClipWithLink; only a link
            // without data picks an opener by column type.
            if (link == null || link.getLinkData() == null || link.getLinkData().isEmpty()) {
                // Example: column type 3 opens the grid clip; a type not listed here, such as 5,
                // goes to openDefaultClip.
                switch (clip.getColumnType()) {
                    case 2:
                        navigator.openListClip(clip, true);
                        handled = true;
                        break;
                    case 3:
                        navigator.openGridClip(clip, true);
                        handled = true;
                        break;
                    case 4:
                        navigator.openDetailClip(clip, true);
                        handled = true;
                        break;
                    case 6:
                        // The message center and the forum are opened with null rather than the
                        // clip.
                        navigator.openMessageCenter(null);
                        handled = true;
                        break;
                    case 10:
                        navigator.openShopping();
                        handled = true;
                        break;
                    case 17:
                        navigator.openOrderList();
                        break;
                    case 19:
                        // Type 19 opens a single item from the clip's item id and name.
                        navigator.openItem(clip.getItemId(), clip.getName());
                        handled = true;
                        break;
                    case 20:
                        navigator.openForum(null);
                        handled = true;
                        break;
                    case 23:
                        navigator.openServiceClip(clip);
                        handled = true;
                        break;
                    case 26:
                        navigator.openWebUrl(clip.getUrl(), ClipOpener.FLAG_ON, ClipOpener.FLAG_ON);
                        break;
                    case 37:
                        TopicMainActivity.start(activity, clip.getId(), clip.getName(), clip.getSort());
                        handled = true;
                        break;
                    case 38:
                        MutualActivity.start(activity, clip);
                        handled = true;
                        break;
                    case 39:
                        JiaoYouMainActivity.start(activity, clip);
                        handled = true;
                        break;
                    default:
                        switch (ClipMeta.toSubType(clip.getSub())) {
                        }
                        navigator.openDefaultClip(clip, true);
                        handled = true;
                        break;
                }
            } else {
                navigator.openClipWithLink(clip, true, link);
            }
            // Every opened clip reaches this line, so the result is true even for types 17 and 26,
            // which leave handled unset in the switch.
            handled = true;
            return handled;
        }
        return false;
    }

    /**
     * With a handledUrls list, each "uniqueId" acts only once, and only for "url" type entries;
     * without the list there is no type or duplicate check. "home" opens the home screen
     * with the URL; "waitHome" acts only when the current activity is a ready home screen; any
     * other value acts on any live activity. "pop" shows a dialog; other views go to openUrl.
     */
    public static void handleJumpUrl(Map<String, String> result, List<String> handledUrls) {
        String type = result.get("type");
        String view = result.get("view");
        String url = result.get("id");
        // uniqueId is the key recorded in handledUrls; without a list it is read but not used.
        String hash = result.get("uniqueId");
        if (handledUrls != null) {
            // Three things must all hold: the uniqueId has not been seen yet, the type is "url",
            // and the URL is non-empty.
            if ((!handledUrls.contains(hash) && "url".equals(type)) && !TextUtils.isEmpty(url)) {
                ActivityTracker activityHolder = ActivityTracker.getInstance();
                if (activityHolder != null) {
                    String jump = result.get("jump");
                    Activity currentActivity = activityHolder.getCurrentActivity();
                    // The id is recorded before acting, so a repeat with the same uniqueId is
                    // skipped. "home" passes the URL and view to FixNavActivity as url_msg and
                    // view_msg, without calling eventFinish. Example: "home" with no current
                    // activity falls to the last branch, which also needs an activity, so nothing
                    // happens and nothing is recorded.
                    if ("home".equals(jump) && currentActivity != null) {
                        handledUrls.add(hash);
                        Intent intent = new Intent(currentActivity, FixNavActivity.class);
                        intent.putExtra("url_msg", url);
                        intent.putExtra("view_msg", view);
                        currentActivity.startActivity(intent);
                    } else if ("waitHome".equals(jump)) {
                        // If the current activity is not a ready FixNavActivity, or it is
                        // finishing, the id is not recorded, so a later call with the same
                        // uniqueId can still act.
                        if (currentActivity != null && !currentActivity.isFinishing() && (currentActivity instanceof FixNavActivity) && ((FixNavActivity) currentActivity).isReady()) {
                            handledUrls.add(hash);
                            // The non-home branches call eventFinish on the model first, then show
                            // a "pop" view as a dialog on the UI thread, or pass any other view to
                            // openUrl.
                            ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(currentActivity, new com.okhttplib.a.e<>());
                            if ("pop".equals(view)) {
                                currentActivity.runOnUiThread(new ShowDialogTask(currentActivity, url));
                            } else {
                                openUrl(currentActivity, url, view);
                            }
                        }
                    } else if (currentActivity != null && !currentActivity.isFinishing()) {
                        handledUrls.add(hash);
                        ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(currentActivity, new com.okhttplib.a.e<>());
                        if ("pop".equals(view)) {
                            currentActivity.runOnUiThread(new ShowDialogTask(currentActivity, url));
                        } else {
                            openUrl(currentActivity, url, view);
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(url)) {
            // This path repeats the jump handling above without the type check or the recording,
            // so the same data acts on every call.
            ActivityTracker activityHolder = ActivityTracker.getInstance();
            if (activityHolder != null) {
                String jump = result.get("jump");
                Activity currentActivity = activityHolder.getCurrentActivity();
                Intent intent;
                if ("home".equals(jump) && currentActivity != null) {
                    // The home branch does not check whether the current activity is finishing.
                    intent = new Intent(currentActivity, FixNavActivity.class);
                    intent.putExtra("url_msg", url);
                    intent.putExtra("view_msg", view);
                    currentActivity.startActivity(intent);
                } else if ("waitHome".equals(jump)) {
                    if (currentActivity != null && !currentActivity.isFinishing() && (currentActivity instanceof FixNavActivity) && ((FixNavActivity) currentActivity).isReady()) {
                        ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(currentActivity, new com.okhttplib.a.e<>());
                        if ("pop".equals(view)) {
                            currentActivity.runOnUiThread(new ShowDialogTask(currentActivity, url));
                        } else {
                            openUrl(currentActivity, url, view);
                        }
                    }
                } else if (currentActivity != null && !currentActivity.isFinishing()) {
                    ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(currentActivity, new com.okhttplib.a.e<>());
                    if ("pop".equals(view)) {
                        currentActivity.runOnUiThread(new ShowDialogTask(currentActivity, url));
                    } else {
                        openUrl(currentActivity, url, view);
                    }
                }
            }
        }
    }
}
