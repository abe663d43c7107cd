/*
 * Robolectric tests for LinkRouter, with a stub backend started for each test and a bare Activity
 * as the host. Most checks render an outcome as "handled, screen extra", where the screen is the
 * started component's simple class name or the intent action, or "-" when nothing started. They
 * compare that text per link type and per clip column type. Asynchronous article fetches are
 * followed with waitFor. Further tests cover replaying a login-gated link through
 * handleActivityResult, the register flow with request codes 1 and 2, push jumps deduplicated by
 * uniqueId, and the callback of handleLinkWithListener.
 */
package com.dormevio.zhiyue.android.view.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Links routed as the floating icon and the task cards route them: LinkRouter.handleLinkDefault. */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {
    private BackendServer server;
    private Activity activity;
    /**
     * The application's shared model; tests set its clips, city mode and user on it directly.
     */
    private final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** "handled, screen [extra]" for the link, or "handled, -" when nothing was started. */
    private String open(String type, String id, String extra) {
        boolean handled = LinkRouter.handleLinkDefault(activity, new LinkBvo(type, id));
        // The handled flag is read before the started intent is taken, and taking it removes it
        // from the queue.
        return handled + ", " + started(extra);
    }

    private String started(String extra) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return "-";
        }
        // String concatenation turns an absent extra into "null", which some expected values rely
        // on.
        return extra == null ? name(intent) : name(intent) + " " + intent.getExtras().get(extra);
    }

    private static String name(Intent intent) {
        // Intents with no component, such as a settings action, are named by their action;
        // otherwise the greedy regex strips everything up to the last dot, so
        // "a.b.TopicListActivity" becomes "TopicListActivity".
        return intent.getComponent() == null ? intent.getAction()
                : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        TestBackend.signIn("1003");
        // Each row is link type, link id, the extra to print (null for none) and the expected
        // outcome; user 1003 is signed in so the phone and region values come from that user.
        String[][] table = {
                {"subject", "61", "subjectId", "true, TopicListActivity 61"},
                {"url", "http://portal.example/page", "url", "true, InternalBrowser http://portal.example/page"},
                {"nick", null, "type", "true, VipInfoActivityV2 nick"},
                {"avatar", null, "type", "true, VipInfoActivityV2 avatar"},
                {"birth", null, "type", "true, VipInfoActivityV2 birth"},
                {"passwd", null, null, "true, VipChangePasswordActivity"},
                {"phone", null, "phone", "true, VipChangeBindPhoneActivity 13800000003"},
                {"region", null, "regionId", "true, PortalRegionListActivity r01"},
                {"score", null, null, "true, VipScoreMallActivity"},
                {"wallet", null, null, "true, MyWalletActivity"},
                {"invite", null, "url", "true, InternalBrowser http://portal.example/invite"},
                {"nearby", null, null, "true, DiscoverNavigator"},
                {"inform", null, "title", "true, InternalBrowser 投诉"},
                {"scoreMall", "m7", "id", "true, VipScoreMallActivity m7"},
                {"register", null, null, "true, -"},
                {"hot1day", "h", "days", "true, HotArticlesActivity 0"},
                {"hot3day", "h", "days", "true, HotArticlesActivity 3"},
                {"hotweek", "h", "days", "true, HotArticlesActivity 7"},
                {"profile", "1002", "userId", "true, UserProfileActivity 1002"},
                {"whoviewme", null, null, "true, ProfileBrowseRecordsListActivity"},
                {"openGps", null, null, "true, android.settings.LOCATION_SOURCE_SETTINGS"},
                {"skillDesc", null, "skillDesc", "false, WhatICanDoActivity 修自行车"},
                {"subject", " ", null, "false, -"},
                {"other", "1", null, "false, -"},
        };
        for (String[] row : table) {
            // The link type is the assertion message, so a failure names the row.
            assertEquals(row[0], row[3], open(row[0], row[1], row[2]));
        }
        // A null link is reported as not handled.
        assertFalse(LinkRouter.handleLinkDefault(activity, null));

        // Article and grab links open their article once the backend has answered.
        assertTrue(LinkRouter.handleLinkDefault(activity, new LinkBvo("article", "501")));
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("ArticleForumActivity 501", started("articleId"));
        assertTrue(LinkRouter.handleLinkDefault(activity, new LinkBvo("grab", "g1")));
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The grab id g1 resolves to article 501.
        assertEquals("ArticleForumActivity 501", started("articleId"));
        LinkRouter.handleLinkDefault(activity, new LinkBvo("grab", "g9"));
        // An unknown grab id ends in the backend's error toast instead of a screen.
        TestBackend.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clipLinksOpenByColumnType() throws Exception {
        StringBuilder clips = new StringBuilder();
        int[] types = {2, 3, 4, 6, 10, 17, 19, 20, 23, 26, 37, 38, 39, 40, 99};
        for (int type : types) {
            // Builds one clip per column type, each with id "c" plus the type, item id 501 and its
            // own URL.
            clips.append(clips.length() == 0 ? "" : ",").append("{\"id\": \"c").append(type)
                    .append("\", \"itemId\": \"501\", \"name\": \"栏目\", \"columnType\": ").append(type)
                    .append(", \"url\": \"http://clip.example/").append(type).append("\"}");
        }
        model.setAppClips(JsonParser.parse("{\"clips\": [" + clips + "]}", ClipMetaList.class));
        // The expected outcomes line up with types by index; the column type is appended only when
        // the intent carries a columnType extra.
        String[] expected = {"true, ClipActivity 2", "true, ClipActivity 3", "true, -", "true, VipMessageCenterActivity",
                "true, ClipActivity 10", "true, OrderPlacedListActivity", "true, -", "true, ClipActivity 20",
                "true, ServiceHomeActivity", "true, InternalBrowser", "true, TopicMainActivity", "true, MutualActivity",
                "true, JiaoYouMainActivity", "false, -", "true, ClipActivity 99"};
        for (int i = 0; i < types.length; i++) {
            boolean handled = LinkRouter.handleLinkDefault(activity, new LinkBvo("clip", "c" + types[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String screen = intent == null ? "-" : name(intent)
                    + (intent.hasExtra("columnType") ? " " + intent.getIntExtra("columnType", 0) : "");
            assertEquals(expected[i], handled + ", " + screen);
        }
        // "c1" is not among the loaded clips, so the link is not handled.
        assertEquals("false, -", open("clip", "c1", null));
        // Detail and item columns open their article after the fetch.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("ArticleForumActivity 501", started("articleId"));
    }

    @Test
    public void aLinkThatNeedsLoginIsReplayedAfterLogin() throws Exception {
        // No user is signed in here, so the wallet link below is gated by login.
        model.loadUser();
        LinkBvo wallet = JsonParser.parse("{\"type\": \"wallet\", \"needLogin\": true}", LinkBvo.class);
        // A needLogin link returns false and starts the login screen for a result with request
        // code FLAG_ON.
        assertFalse(LinkRouter.handleLinkDefault(activity, wallet));
        assertEquals(ClipOpener.FLAG_ON, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("VipLoginActivity", started(null));

        // Only the login's answer replays it.
        LinkRouter.handleActivityResult(activity, ClipOpener.FLAG_ON, Activity.RESULT_CANCELED);
        // A cancelled login result does not replay the link.
        assertEquals("-", started(null));
        TestBackend.signIn("1003");
        // With a user signed in and a result code of 1, the saved wallet link is replayed.
        LinkRouter.handleActivityResult(activity, ClipOpener.FLAG_ON, 1);
        assertEquals("MyWalletActivity", started(null));

        // The skill description also asks an anonymous user to log in first.
        TestBackend.signIn("");
        LinkRouter.showSkillDesc(activity);
        assertEquals("VipLoginActivity", started(null));
    }

    @Test
    public void registeringSignsInThroughTheVendorAccount() throws Exception {
        model.loadUser();
        assertTrue(LinkRouter.handleLinkDefault(activity, new LinkBvo("register", null)));
        // Registering starts a screen for a result with request code 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Not signed in by the register screen: the backend refuses and nothing else happens.
        LinkRouter.handleActivityResult(activity, 1, Activity.RESULT_OK);
        TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // A user with a gender is signed in at once.
        ZhiyueApplication.getInstance().getUserSettings().setUserId("1003");
        // With user 1003 set in the user settings, the result of request 1 signs that user in.
        LinkRouter.handleActivityResult(activity, 1, Activity.RESULT_OK);
        TestBackend.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1003", model.getUserId());
        // The signed-in user's phone is stored in the "zhiyue_settings" shared preferences.
        assertEquals("13800000003", activity.getSharedPreferences("zhiyue_settings", 0).getString("user_phone", null));

        // A user without one fills in the profile first.
        ZhiyueApplication.getInstance().getUserSettings().setUserId("1002");
        LinkRouter.handleActivityResult(activity, 1, Activity.RESULT_OK);
        // For user 1002 the result of request 1 leads to a profile edit started for a result.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Clearing toasts makes sure the check after request 2 sees only the toast it produces.
        ShadowToast.reset();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, edit.requestCode);
        // The edit screen receives the User object for 1002.
        assertEquals("1002", ((User) edit.intent.getSerializableExtra("user")).getId());
        LinkRouter.handleActivityResult(activity, 2, Activity.RESULT_OK);
        // Finishing the profile edit shows the success toast at once, without a wait.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpUrlsActOncePerUniqueId() throws Exception {
        // Ids of handled pushes are appended to this list, which handleJumpUrl uses to skip
        // repeats.
        List<String> handled = new ArrayList<>();
        Map<String, String> push = new HashMap<>();
        push.put("type", "url");
        push.put("id", "http://portal.example/push");
        push.put("uniqueId", "u1");
        push.put("jump", "now");
        LinkRouter.handleJumpUrl(push, handled);
        assertEquals("InternalBrowser http://portal.example/push", started("url"));
        // Waits for the jump's event to reach the backend before sending the same push again.
        TestBackend.waitFor(() -> !server.table("events").isEmpty());
        LinkRouter.handleJumpUrl(push, handled);
        // The same uniqueId a second time starts nothing.
        assertEquals("-", started(null));

        push.put("uniqueId", "u2");
        push.put("jump", "waitHome");
        LinkRouter.handleJumpUrl(push, handled);
        // A "waitHome" jump starts nothing by itself.
        assertEquals("-", started(null));
        push.put("jump", "home");
        push.put("view", "pop");
        LinkRouter.handleJumpUrl(push, handled);
        // A "home" jump with view "pop" opens FixNavActivity with the URL in its "url_msg" extra.
        assertEquals("FixNavActivity http://portal.example/push", started("url_msg"));
        // The list ends up holding u1 and u2 once each, in order.
        assertEquals("[u1, u2]", handled.toString());

        // Without a list: no duplicate check; "pop" shows the page in a dialog, "fullscreen" has no header.
        push.put("jump", "now");
        LinkRouter.handleJumpUrl(push, null);
        // Without a list, repeats are not checked, so the same u2 push acts again; "pop" shows a
        // dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        push.put("view", "fullscreen");
        LinkRouter.handleJumpUrl(push, null);
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // "fullscreen" opens InternalBrowser with showHeader false.
        assertEquals("InternalBrowser false", started("showHeader"));
        push.put("view", "screen");
        LinkRouter.handleJumpUrl(push, null);
        // "screen" sets no showHeader extra, printed as "null".
        assertEquals("InternalBrowser null", started("showHeader"));

        // With no current screen (the last one closed), a home jump does nothing and is not recorded.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        push.put("jump", "home");
        push.put("uniqueId", "u3");
        LinkRouter.handleJumpUrl(push, handled);
        LinkRouter.handleJumpUrl(push, null);
        // The u3 home jump is not added to the list, whether or not a list was passed.
        assertEquals("[u1, u2]", handled.toString());
    }

    @Test
    public void theListenerIsToldOnceForEveryLink() throws Exception {
        TestBackend.signIn("1002");
        List<String> told = new ArrayList<>();
        // The link's data map carries the push fields, so it is routed as a "now" jump to the URL.
        LinkBvo jump = JsonParser.parse("{\"type\": \"url\", \"id\": \"http://portal.example/push\", \"data\":"
                + " {\"type\": \"url\", \"id\": \"http://portal.example/push\", \"jump\": \"now\"}}", LinkBvo.class);
        LinkRouter.handleLinkWithListener(activity, jump, () -> told.add("jump"));
        assertEquals("InternalBrowser http://portal.example/push", started("url"));
        for (String type : new String[]{"openGps", "passwd", "region", "other"}) {
            // Each lambda captures its own loop value, so the listener records which type called
            // it.
            LinkRouter.handleLinkWithListener(activity, new LinkBvo(type, "1"), () -> told.add(type));
        }
        model.setCity(true);
        LinkRouter.handleLinkWithListener(activity, new LinkBvo("region", "1"), () -> told.add("city region"));
        LinkRouter.handleLinkWithListener(activity, new LinkBvo("article", "501"), () -> told.add("article"));
        // Right after the calls, six notices have come in, in call order; the article link has not
        // called back yet.
        assertEquals("[jump, openGps, passwd, region, other, city region]", told.toString());
        // The article's notice arrives once the fetch completes, making seven in all.
        TestBackend.waitFor(() -> told.size() == 7);
        // A listener's article link is also recorded as a tap.
        TestBackend.waitFor(() -> server.find("stats", "clipId", "501") != null);
    }
}
