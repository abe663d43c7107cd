/*
 * Drives the home activity through Robolectric against a BackendServer that each test starts
 * before and stops after, checking what the screen shows and which activity each tap starts. Most
 * tests call launch first, which builds the activity through its whole start-up and waits for feed
 * rows and readiness. Helpers then read the feed's inner ListView, wait for the two-page headline
 * pager, take started intents one at a time and insert rows at the head of the server's feed
 * table. Some tests change user settings, sign in or post on the event bus before or after
 * launching to steer which data loads.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventBus;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The home screen as the start launches it, against the backend stand-in (5 feed items, 2 headlines, 3 entries). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started again before every test and stopped after it.
     */
    private BackendServer server;
    /**
     * Kept so a test can drive the activity's lifecycle (pause, resume, stop, destroy) after
     * launch.
     */
    private ActivityController<FixNavActivity> controller;
    private FixNavActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void launch() throws Exception {
        // setup() runs the activity through create, start, resume and visible, so the screen's own
        // loading has begun once it returns.
        controller = Robolectric.buildActivity(FixNavActivity.class).setup();
        home = controller.get();
        // Waits for at least one feed row and for isReady, so every test starts from a loaded
        // screen.
        TestBackend.waitFor(() -> rows() > 0 && home.isReady());
    }

    private ListView list() {
        // The id names the pull-to-refresh wrapper; the rows, header and footer live in the
        // ListView it holds.
        return ((LoadMoreListView) home.findViewById(R.id.main_list)).getRefreshableView();
    }

    private int rows() {
        ListView list = list();
        // Counts only data rows. With one header, five items and one footer the adapter reports 7,
        // and this gives 7 - 1 - 1 = 5. A list with no adapter yet counts as 0, so the check can
        // run before the feed arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private ViewPager headlines() throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.headline_pager);
        // Two pages for the two headlines, and at least one built child, so getChildAt(0) has a
        // page to read.
        TestBackend.waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        return pager;
    }

    private Intent started(Activity activity, Class<?> screen) throws Exception {
        // A one-slot array lets the lambda hand the intent out, since a lambda can't assign a
        // local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to started consumes
        // one launch and the next call sees the one after it.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Compares class names, so a tap that starts a different screen fails here.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private Map<String, Object> feedRow(String title, String areaId) {
        Map<String, Object> article = new LinkedHashMap<>();
        // The id is built from the title, so rows with different titles get different ids.
        article.put("id", "n-" + title);
        article.put("title", title);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", "article");
        row.put("article", article);
        // areaId is null for a row with no area; the city test tags rows with area ids.
        row.put("areaId", areaId);
        return row;
    }

    private void addFeed(Map<String, Object> row) {
        synchronized (server) {
            // Index 0 puts the new row ahead of the seeded ones; the insert runs while holding the
            // server object's monitor.
            server.table("feed").add(0, row);
        }
    }

    @Test
    public void homeShowsHeadlinesMenuFeedPublishButtonAndFloatingIcon() throws Exception {
        launch();
        assertEquals(5, rows());
        ViewPager pager = headlines();
        // The first built page is expected to carry the first headline's title.
        assertEquals("周末去湖边骑行", ((TextView) pager.getChildAt(0).findViewById(R.id.headline_title)).getText().toString());
        ViewPager menu = (ViewPager) home.findViewById(R.id.nav_grid_pager);
        // The menu grid is read off the pager's first page, which needs four entries before the
        // next checks run.
        TestBackend.waitFor(() -> menu.getChildCount() > 0 && ((GridView) menu.getChildAt(0)).getCount() == 4);
        assertEquals(View.GONE, home.findViewById(R.id.lay_portal_item_none).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_dml_publish).getVisibility());
        assertEquals("我要爆料", ((TextView) home.findViewById(R.id.tv_dml_publish)).getText().toString());
        ViewGroup root = (ViewGroup) home.findViewById(R.id.fix_nav_root);
        // The floating icon is looked up as the root's last child; the next lines check that it
        // really is one and is visible.
        View icon = root.getChildAt(root.getChildCount() - 1);
        assertTrue(icon instanceof com.dormevio.zhiyue.android.view.widget.FloatFixView);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void aTapOnTheFloatingIconOpensItsLinkAndLogsIt() throws Exception {
        launch();
        ViewGroup root = (ViewGroup) home.findViewById(R.id.fix_nav_root);
        View icon = root.getChildAt(root.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap for the icon's touch handling.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("501", started(home, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
        // The click's log entry is waited for before its itemId is read.
        TestBackend.waitFor(() -> server.find("stats", "source", "FLOAT_FIX_ICON") != null);
        assertEquals("501", server.find("stats", "source", "FLOAT_FIX_ICON").get("itemId"));
    }

    @Test
    public void aPullReloadsTheFeed() throws Exception {
        launch();
        addFeed(feedRow("新开的菜市场", null));
        ((LoadMoreListView) home.findViewById(R.id.main_list)).setRefreshing();
        // Six is the five seeded rows plus the one inserted before the refresh.
        TestBackend.waitFor(() -> rows() == 6);
    }

    @Test
    public void aSignedInCityUserSeesTheFeedOfTheirAreaAndAFailedLoadIsTold() throws Exception {
        // City mode and the sign-in are set before launch, since the feed is chosen while the
        // screen starts.
        ZhiyueApplication.getInstance().getUserSettings().setIsCity(1);
        TestBackend.signIn("1001");
        addFeed(feedRow("鼓楼的新鲜事", "r01"));
        addFeed(feedRow("台江的新鲜事", "r02"));
        launch();
        // Six, not seven: of the two area-tagged rows only one is expected in this user's feed.
        TestBackend.waitFor(() -> rows() == 6);
        // With the server down the refresh fails; the rows already shown must stay.
        server.stop();
        ((LoadMoreListView) home.findViewById(R.id.main_list)).setRefreshing();
        TestBackend.waitFor(() -> "加载失败，请下拉重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows());
    }

    @Test
    public void aHeadlineOpensItsArticleOrItsWebPageAndLogsItsLink() throws Exception {
        launch();
        // The first headline page opens article 501, and its link is then logged with itemId 9001.
        headlines().getChildAt(0).performClick();
        assertEquals("501", started(home, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
        TestBackend.waitFor(() -> server.find("stats", "itemId", "9001") != null);
        // This headline opens the web-page article screen rather than the forum screen.
        headline("小区停车位求租").performClick();
        assertEquals("502", started(home, ArticleActivityView.class).getStringExtra(ArticleActivityView.EXTRA_ARTICLE_ID));
    }

    /** The headline page that shows this title (a web-view article's is the second). */
    private View headline(String title) throws Exception {
        ViewPager pager = headlines();
        // Only built pages are searched; a headline whose page isn't built ends in the
        // AssertionError below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.headline_title)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no headline " + title);
    }

    @Test
    public void aFingerHeldOnAFeedRowHoldsTheHeadlinesStillAndTheTapStillOpensTheRow() throws Exception {
        launch();
        ViewPager pager = headlines();
        // Index of the headline shown before the finger goes down.
        int shown = pager.getCurrentItem();
        touchFirstRow(MotionEvent.ACTION_DOWN);
        // Five seconds of the main looper's clock pass while the finger is down; the pager must
        // not move.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown, pager.getCurrentItem());
        touchFirstRow(MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After release the pager advances once; with two pages that is 1 - shown, so 0 becomes 1
        // and 1 becomes 0.
        assertEquals(1 - shown, pager.getCurrentItem());

        // A fresh DOWN and UP with no time between is a tap, which opens the first row, article
        // 101.
        touchFirstRow(MotionEvent.ACTION_DOWN);
        touchFirstRow(MotionEvent.ACTION_UP);
        assertEquals("101", started(home, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
    }

    /** A finger's touch on the feed's first row, as it reaches the feed. */
    private void touchFirstRow(int action) {
        ListView list = list();
        View row = null;
        // The loop stops at the first match; if the first data row isn't laid out, row stays null
        // and row.getLeft() below throws a NullPointerException.
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            // The first data row's position equals the header count, e.g. position 1 under one
            // header.
            if (list.getPositionForView(list.getChildAt(i)) == list.getHeaderViewsCount()) {
                row = list.getChildAt(i);
            }
        }
        long now = SystemClock.uptimeMillis();
        // The event goes to the wrapper, so the row's offsets inside the inner list are shifted by
        // the list's own left and top, plus 10 px into the row.
        home.findViewById(R.id.main_list).dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                list.getLeft() + row.getLeft() + 10, list.getTop() + row.getTop() + 10, 0));
    }

    @Test
    public void theSquareAdShowsOncePerVersion() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The app resources are loaded before launch so the ad dialog can show on this first
        // start.
        app.getZhiyueModel().loadAppResource(app.getAppId());
        launch();
        // The latest dialog is taken to be the ad; its OK button opens article 501.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("社区广场开张了", ((TextView) ad.findViewById(R.id.dialog_title)).getText().toString());
        ad.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("501", started(home, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
        // Clearing Robolectric's dialog record lets the null check below mean that no dialog
        // showed on the second launch.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishingAsksForALoginThenAPhoneThenOpensThePostScreen() throws Exception {
        launch();
        // The publish button is waited on in case it turns visible only after loading.
        TestBackend.waitFor(() -> home.findViewById(R.id.rl_dml_publish).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.rl_dml_publish).performClick();
        Intent login = started(home, VipLoginActivity.class);
        // The user signs in before the login result is delivered, so the flow continues as a
        // signed-in user.
        TestBackend.signIn("1002");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        Intent bind = started(home, VipBindPhoneActivity.class);
        shadowOf(home).receiveResult(bind, Activity.RESULT_OK, null);
        Intent post = started(home, TougaoActivity.class);
        // The post screen is told which clip to post into.
        assertEquals("c1", post.getStringExtra(TougaoActivity.EXTRA_CLIP_ID));
        shadowOf(home).receiveResult(post, Activity.RESULT_OK, null);
        // A RESULT_OK from the post screen produces the success toast.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMessagesBadgeCountsTheUsersMessagesAndOpensTheMessageCenter() throws Exception {
        TestBackend.signIn("1001");
        launch();
        TextView cue = (TextView) home.findViewById(R.id.cue_number);
        TestBackend.waitFor(() -> cue.getVisibility() == View.VISIBLE);
        // The expected badge is recounted from the server's messages table, taking only those
        // addressed to user 1001.
        int mine = 0;
        for (Map<String, Object> message : server.table("messages")) {
            mine += "1001".equals(message.get("toUserId")) ? 1 : 0;
        }
        assertEquals(String.valueOf(mine), cue.getText().toString());
        home.findViewById(R.id.ll_dml_msg).performClick();
        // The message center is told that the home navigation is the source.
        assertEquals(FixNavActivity.NAV_SOURCE, started(home, VipMessageCenterActivity.class)
                .getStringExtra(VipMessageCenterActivity.EXTRA_SOURCE));
    }

    @Test
    public void changedDataShowsTheNewContentNoteWhichReloadsAndAnotherUserReloadsOnce() throws Exception {
        launch();
        View note = home.findViewById(R.id.tv_dml_new_msg);
        // A login event on the bus is what makes the new-content note appear.
        EventBus.getInstance().post("login");
        TestBackend.waitFor(() -> note.getVisibility() == View.VISIBLE);
        addFeed(feedRow("新开的菜市场", null));
        note.performClick();
        // The note hides at once on click, before the reload it triggers brings in the sixth row.
        assertEquals(View.GONE, note.getVisibility());
        TestBackend.waitFor(() -> rows() == 6);

        // Signing in as another user makes the next resume reload: 6 + 1 = 7 rows.
        TestBackend.signIn("1002");
        addFeed(feedRow("又一条", null));
        controller.pause().resume();
        TestBackend.waitFor(() -> rows() == 7);
        addFeed(feedRow("再一条", null));
        // A second resume by the same user must not reload, so the row added before it never
        // shows.
        controller.pause().resume();
        // The sleep and the always-true wait give any reload that did start time to land before
        // the count is checked.
        Thread.sleep(300);
        TestBackend.waitFor(() -> true);
        assertEquals(7, rows());
        // Runs the activity through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theGridMenuShowsThePortalEntriesAndOpensOne() throws Exception {
        // The grid menu is also hosted on its own activity, built here without the home screen.
        GridMenuActivity menu = Robolectric.buildActivity(GridMenuActivity.class).setup().get();
        ViewPager pager = (ViewPager) menu.findViewById(R.id.nav_grid_pager);
        // Uses getChildCount, not getCount, so the four item views exist for getChildAt below.
        TestBackend.waitFor(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getChildCount() == 4);
        GridView grid = (GridView) pager.getChildAt(0);
        // Position 1, the second entry, opens the in-app browser on its clip URL; position 3 opens
        // the placed-orders list.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("http://portal.example/clip/c2", started(menu, InternalBrowser.class).getStringExtra("url"));
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        started(menu, OrderPlacedListActivity.class);
    }
}
