/*
 * Opens ServiceHomeActivity through ServiceHomeActivity.start, called from an InternalBrowser with
 * clip "c9" and title "家政服务", and checks the ServiceHomeFragment it holds. The tests cover the
 * header category grid, the special block, the auto-turning banner and its indicators, topic
 * paging, click routing by link type, and the stat rows posted to the server's "stats" table.
 * setUp waits until topics, banners and specials have all arrived, so every test starts from a
 * loaded page. The static helpers next and texts are also used by CategoryListFragmentTest.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeFragmentTest {
    private BackendServer server;
    private ServiceHomeActivity activity;
    private ServiceHomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The screen as ServiceHomeActivity.start opens it.
        ActivityController<InternalBrowser> caller = Robolectric.buildActivity(InternalBrowser.class).setup();
        ServiceHomeActivity.start(caller.get(), "c9", "家政服务");
        // next consumes the intent that start queued on the caller, and that intent opens the
        // screen.
        activity = Robolectric.buildActivity(ServiceHomeActivity.class, next(caller.get())).setup().get();
        home = (ServiceHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sp_fragment_container);
        // All three parts load separately: 10 topics, 4 banners, and a special container holding a
        // title and one product row.
        TestBackend.waitFor(() -> home.topicAdapter.getCount() == 10 && home.bannerAdapter.getCount() == 4
                && home.specialAdapter.container.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A footer click loads page 1, so pageNumber goes from 0 to 1 and topics from 10 to 12. A
     * refresh goes back to page 0 with 10 topics.
     */
    @Test
    public void showsHeaderSpecialsAndTopicPages() throws Exception {
        assertEquals("家政服务", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertTrue(home.contentView.isShown());
        assertEquals("[家政, 维修, 全部分类]", texts(home.headerAdapter.grid));
        assertEquals("本周推荐", ((TextView) home.specialAdapter.container.getChildAt(0)).getText().toString());
        assertEquals("[深度保洁, 空调清洗]", texts((ViewGroup) home.specialAdapter.container.getChildAt(1)));
        assertFalse(home.listView.isRefreshing());

        footer().performClick();
        TestBackend.waitFor(() -> home.topicAdapter.getCount() == 12);
        assertEquals(1, home.pageNumber);
        assertEquals("没有更多了", footer().getText().toString());

        home.listView.setRefreshing();
        TestBackend.waitFor(() -> !home.listView.isRefreshing());
        assertEquals(10, home.topicAdapter.getCount());
        assertEquals(0, home.pageNumber);
        assertEquals("点击加载更多", footer().getText().toString());
    }

    @Test
    public void bannerTurnsByItselfExceptWhileTouched() {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, home.bannerPager.getCurrentItem());
        assertEquals(focusColor(), color(home.indicators[1]));
        assertTrue(focusColor() != color(home.indicators[0]));

        home.bannerPager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, home.bannerPager.getCurrentItem());
        home.bannerPager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(3, home.bannerPager.getCurrentItem());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, home.bannerPager.getCurrentItem());
    }

    @Test
    public void bannerOpensByLinkType() throws Exception {
        // Each banner opens by its link type: a URL, a product, a category or a user. Opening
        // product "p1" posts a stat with source "SERVICE", no clip and position "2".
        home.bannerAdapter.pages.get(0).performClick();
        assertEquals("https://example.com/sp/notice", opened(InternalBrowser.class).getStringExtra("url"));
        home.bannerAdapter.pages.get(1).performClick();
        assertEquals("p1", opened(ServiceDetailInfoActivity.class).getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));
        assertStat("SERVICE", null, "p1", "2");
        home.bannerAdapter.pages.get(2).performClick();
        assertEquals("20", opened(CategoryListActivity.class).getStringExtra(CategoryListActivity.EXTRA_CATEGORY_ID));
        home.bannerAdapter.pages.get(3).performClick();
        assertEquals("1001", opened(UserProfileActivity.class).getStringExtra(UserProfileActivity.EXTRA_USER_ID));
    }

    /**
     * A topic's title, image and product children each open their own target. Product opens from
     * topics post stats with source "HOME_PAGE". A category topic passes both the ids and the
     * names of its categories.
     */
    @Test
    public void topicsOpenTheirLinksProductsAndProviders() throws Exception {
        topic(0).findViewById(R.id.sp_topic_title).performClick();
        assertEquals("https://example.com/sp/topic", opened(InternalBrowser.class).getStringExtra("url"));
        View saleTopic = topic(1);
        saleTopic.findViewById(R.id.sp_topic_image).performClick();
        assertEquals("p1", opened(ServiceDetailInfoActivity.class).getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));
        assertStat("HOME_PAGE", null, "p1", "2");
        ((ViewGroup) saleTopic.findViewById(R.id.sp_topic_products)).getChildAt(1).performClick();
        assertEquals("p2", opened(ServiceDetailInfoActivity.class).getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));
        assertStat("HOME_PAGE", null, "p2", "2");

        topic(2).findViewById(R.id.sp_topic_title).performClick();
        Intent around = opened(ServiceAroundActivity.class);
        assertEquals(Arrays.asList("21", "22"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));
        assertEquals(Arrays.asList("家电维修", "管道疏通"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_NAMES));

        // View type 5: the provider opens the topic's link; other types open the provider.
        ((ViewGroup) topic(3).findViewById(R.id.sp_topic_providers)).getChildAt(0).performClick();
        assertEquals("1001", opened(UserProfileActivity.class).getStringExtra(UserProfileActivity.EXTRA_USER_ID));
        ((ViewGroup) topic(4).findViewById(R.id.sp_topic_providers)).getChildAt(0).performClick();
        assertEquals("1002", opened(UserProfileActivity.class).getStringExtra(UserProfileActivity.EXTRA_USER_ID));
    }

    @Test
    public void specialProductsAndHeaderCategoriesOpen() throws Exception {
        ((ViewGroup) home.specialAdapter.container.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("p2", opened(ServiceDetailInfoActivity.class).getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));
        assertStat("CLIP", "c9", "p2", "2");

        // Header child 1 opens ServiceAroundActivity for category "20". The last child, "全部分类",
        // opens category selection with CATEGORY_SELECT_TYPE.
        home.headerAdapter.grid.getChildAt(1).performClick();
        assertEquals(Arrays.asList("20"), opened(ServiceAroundActivity.class).getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));
        home.headerAdapter.grid.getChildAt(2).performClick();
        assertEquals(SubjectTypeFragment.CATEGORY_SELECT_TYPE,
                opened(ServiceSelectCategoryActivity.class).getIntExtra(ServiceSelectCategoryActivity.EXTRA_TYPE, 0));
    }

    @Test
    public void addingAServiceAsksAnonymousUsersToSignIn() throws Exception {
        View add = activity.findViewById(R.id.btn_sp_add_service);
        add.performClick();
        opened(VipLoginActivity.class);
        TestBackend.signIn("1001");
        add.performClick();
        opened(ServiceProductEditActivity.class);
    }

    @Test
    public void failedLoadsEndTheSpinnerAndKeepThePage() throws Exception {
        server.stop();
        footer().performClick();
        TestBackend.waitFor(() -> !home.listView.isLoadingMore());
        assertEquals(0, home.pageNumber);
        assertEquals("点击加载更多", footer().getText().toString());

        home.listView.setRefreshing();
        TestBackend.waitFor(() -> !home.listView.isRefreshing());
        assertEquals(10, home.topicAdapter.getCount());
        assertEquals(4, home.bannerAdapter.getCount());
    }

    private View topic(int position) {
        return home.topicAdapter.getView(position, null, home.listView.getRefreshableView());
    }

    /**
     * The footer is the last position of the HeaderViewListAdapter that wraps the topic adapter.
     */
    private TextView footer() {
        ListView list = home.listView.getRefreshableView();
        return (TextView) ((HeaderViewListAdapter) list.getAdapter()).getView(list.getAdapter().getCount() - 1, null, list);
    }

    /**
     * Consumes the next started intent and checks its target class. If nothing was started, the
     * intent is null and the component lookup throws.
     */
    private Intent opened(Class<?> screen) {
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for at least one stat row, then removes the oldest, so consecutive calls check clicks
     * in order. The link type is "CALL_SERVICE" in every stat checked here.
     */
    private void assertStat(String source, String clipId, String itemId, String position) throws Exception {
        TestBackend.waitFor(() -> !server.table("stats").isEmpty());
        Map<String, Object> stat = server.table("stats").remove(0);
        assertEquals(Arrays.asList(source, clipId, itemId, position, "CALL_SERVICE"),
                Arrays.asList(stat.get("source"), stat.get("clipId"), stat.get("itemId"), stat.get("position"), stat.get("linkType")));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees a later start.
     */
    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Casts every child to TextView and joins their texts in the "[a, b]" form.
     */
    static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(i == 0 ? "" : ", ").append(((TextView) group.getChildAt(i)).getText());
        }
        return "[" + texts + "]";
    }

    /**
     * Reads the focus color with a null theme, so the plain resource value is returned.
     */
    private int focusColor() {
        return activity.getResources().getColor(R.color.sp_indicator_focus, null);
    }

    /**
     * The indicator's background must be a GradientDrawable, and its fill is read as the
     * ColorStateList default color.
     */
    private static int color(View indicator) {
        return ((GradientDrawable) indicator.getBackground()).getColor().getDefaultColor();
    }

    /**
     * A single-pointer event at (10, 10) with equal down and event times, enough for the pager to
     * see a press and a release.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
