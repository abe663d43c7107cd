/*
 * Opens PortalRegionListActivity through PortalRegionListActivity.start against a BackendServer
 * that is started fresh for each test. The tests check paging, the empty and error states, image
 * pausing while the list scrolls, keyword search in a dialog, and the confirm-and-switch flow.
 * open() is the shared entry point: each call builds a new caller and a new activity and waits
 * until the loading view is gone, so tests can read activity.adapter straight afterwards. Some
 * tests replace the application's appConfig by reflection to select portal mode 3 or 5, which
 * changes both the confirm prompt and where a switch leads.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueHostActivity;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The region list, its search and the region switch, as LinkRouter opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortalRegionListActivityTest {
    /**
     * The application singleton. Tests read its model, settings, device id and host activity, and
     * replace its appConfig field.
     */
    private final ZhiyueApplication app = ZhiyueApplication.getInstance();
    private BackendServer server;
    /**
     * Replaced on every call to open(), and row and list always read the latest instance.
     */
    private PortalRegionListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The first page holds 10 regions. A footer click loads 2 more, reaching 12, and the footer
     * then reads "没有更多了". A pull-to-refresh reloads only the first page, so the count drops back
     * to 10 and the footer text resets.
     */
    @Test
    public void listLoadsPagesMoreOnTheFooterAndRefreshesToTheFirstPage() throws Exception {
        open();
        assertEquals("选择地区", text(activity.findViewById(R.id.header_title)));
        assertEquals("[鼓楼区, 台江区, 仓山区, 闽侯县, 永泰县, 平潭综合实验区, 晋安区, 马尾区, 连江县, 罗源县]", names(activity.adapter));
        assertEquals(View.GONE, activity.findViewById(R.id.region_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.region_loading).getVisibility());

        ListView list = list().getRefreshableView();
        ListAdapter rows = list.getAdapter();
        // The ListView wraps the adapter, so its last position is the footer. The test keeps this
        // one reference and reads its text after later loads, which relies on the same footer view
        // being returned.
        View footer = rows.getView(rows.getCount() - 1, null, list);
        footer.performClick();
        TestBackend.waitFor(() -> activity.adapter.regions.size() == 12);
        assertEquals("没有更多了", text(footer));

        list().setRefreshing();
        TestBackend.waitFor(() -> !list().isRefreshing());
        assertEquals(10, activity.adapter.regions.size());
        assertEquals("点击加载更多", text(footer));
    }

    @Test
    public void noRegionsShowTheEmptyView() throws Exception {
        // Clearing the table before open means the first load returns no rows.
        server.table("regions").clear();
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.region_empty).getVisibility());
    }

    /**
     * With the server stopped, the first load shows a toast starting with "cannot reach the
     * server" and the empty view. After a restart a pull succeeds. A later open with the server
     * stopped again still shows 10 regions and no toast, which are taken from the device cache
     * filled by that successful load.
     */
    @Test
    public void failedFirstLoadIsToldAndRetriedByAPullThenAnswersFromTheDevicesCache() throws Exception {
        server.stop();
        open();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("cannot reach the server"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.region_empty).getVisibility());

        server = TestBackend.start();
        list().setRefreshing();
        TestBackend.waitFor(() -> activity.adapter.regions.size() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.region_empty).getVisibility());
        server.stop();
        // Resetting here makes the assertNull below see only toasts from the second open.
        ShadowToast.reset();
        open();
        assertEquals(10, activity.adapter.regions.size());
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * A fling state pauses Glide requests for the activity, and the idle state resumes them.
     */
    @Test
    public void imagesPauseWhileTheListScrolls() throws Exception {
        open();
        AbsListView.OnScrollListener scroll = shadowOf(list().getRefreshableView()).getOnScrollListener();
        scroll.onScrollStateChanged(list().getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertTrue(Glide.with((Activity) activity).isPaused());
        scroll.onScrollStateChanged(list().getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(Glide.with((Activity) activity).isPaused());
    }

    /**
     * Adapter position 0 is the search row, and clicking it opens the search dialog. The dialog's
     * list wraps a RegionListAdapter in a HeaderViewListAdapter, so the test unwraps it to read
     * the results. "江" matches 2 regions. A blank keyword finds all 12 regions, more than the
     * first page of 10.
     */
    @Test
    public void searchRowSearchesByKeywordAndABlankOneFindsAll() throws Exception {
        open();
        row(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText keyword = (EditText) dialog.findViewById(R.id.edit_key_word);
        LoadMoreListView results = (LoadMoreListView) dialog.findViewById(R.id.region_item_list);
        RegionListAdapter found = (RegionListAdapter) ((HeaderViewListAdapter) results.getRefreshableView().getAdapter()).getWrappedAdapter();

        keyword.setText("江");
        dialog.findViewById(R.id.text_search).performClick();
        TestBackend.waitFor(() -> found.regions.size() == 2);
        assertEquals("[台江区, 连江县]", names(found));

        keyword.setText("");
        // Releasing the Enter key triggers the same search as the search text.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestBackend.waitFor(() -> found.regions.size() == 12);

        dialog.findViewById(R.id.text_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Adapter positions are the region index plus one because of the search row, so row 2 is index
     * 1, "台江区". Confirming switches to it and finishes with RESULT_OK and a "PORTAL_REGION" extra
     * whose JSON holds id "r02". It also stores r02 on the server under "device:" plus the client
     * device id, and the app clips load afterwards.
     */
    @Test
    public void pickedRegionIsConfirmedSwitchedAndReturned() throws Exception {
        open();
        row(2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定切换到台江区吗？", text(confirm.findViewById(R.id.dialog_message)));
        confirm.findViewById(R.id.btn_dialog_ok).performClick();
        TestBackend.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("PORTAL_REGION").contains("\"id\":\"r02\""));
        assertEquals("r02", server.find("user_regions", "owner", "device:" + app.getClientDeviceId()).get("regionId"));
        TestBackend.waitFor(() -> app.getZhiyueModel().getAppClips() != null);
    }

    /**
     * Row 6 is index 5, a region with no app, and it opens no dialog. After r02 is removed from
     * the server, confirming row 2 fails with a toast and the screen stays open.
     */
    @Test
    public void regionsThatCannotSwitchAreToldOrIgnored() throws Exception {
        open();
        row(6).performClick(); // 平潭综合实验区 has no app
        assertNull(ShadowDialog.getLatestDialog());

        server.table("regions").remove(server.find("regions", "id", "r02"));
        row(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        TestBackend.waitFor(() -> "切换地区失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /**
     * In mode 3, confirming row 4 (index 3, app "2") finishes with result code 10 instead of
     * RESULT_OK. It starts ZhiyueHostActivity for app "2" and saves "2" as the default app id.
     */
    @Test
    public void inPortalMode3ARegionOfAnotherAppOpensThatApp() throws Exception {
        ReflectionHelpers.setField(app, "appConfig", new AppConfig(3));
        open();
        row(4).performClick(); // 闽侯县, app 2
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        TestBackend.waitFor(activity::isFinishing);

        assertEquals(10, shadowOf(activity).getResultCode());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhiyueHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra(ZhiyueHostActivity.EXTRA_APP_ID));
        assertEquals("2", app.getAppSettings().getDefaultAppId());
    }

    /**
     * With a host for app "2" running in mode 3, a region of the same app gets the prompt naming
     * the region, and a region of app 3 gets the app-change prompt. Confirming that switch
     * finishes both the list and the host and clears the application's host activity. In mode 5
     * the region is named even for app 3.
     */
    @Test
    public void insideAnotherAppThePromptSaysWhenTheAppChangesAndMode5AlwaysNamesTheRegion() throws Exception {
        ZhiyueHostActivity host = Robolectric.buildActivity(ZhiyueHostActivity.class,
                new Intent(app, ZhiyueHostActivity.class).putExtra(ZhiyueHostActivity.EXTRA_APP_ID, "2")).setup().get();
        ReflectionHelpers.setField(app, "appConfig", new AppConfig(3));
        open();
        assertEquals("确定切换到闽侯县吗？", prompt(4));
        assertEquals(app.getString(R.string.region_app_change_confirm), prompt(5)); // 永泰县, app 3

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertTrue(host.isFinishing());
        assertNull(app.getHostActivity());

        ReflectionHelpers.setField(app, "appConfig", new AppConfig(5));
        host = Robolectric.buildActivity(ZhiyueHostActivity.class,
                new Intent(app, ZhiyueHostActivity.class).putExtra(ZhiyueHostActivity.EXTRA_APP_ID, "2")).setup().get();
        open();
        assertEquals("确定切换到永泰县吗？", prompt(5));
    }

    /** Opens the list as LinkRouter does, and waits for its first load. */
    private void open() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null and "r01" to start means the test uses exactly the extras start puts into
        // its intent.
        PortalRegionListActivity.start(caller, null, "r01");
        // Takes the intent from the caller's record of startActivityForResult, which is how start
        // launches the list.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(PortalRegionListActivity.class, intent).setup().get();
        // The loading view turns GONE when the first load ends, whether it succeeded or failed.
        TestBackend.waitFor(() -> activity.findViewById(R.id.region_loading).getVisibility() == View.GONE);
    }

    /**
     * Clicks the row and reads the message of the dialog that click opened.
     */
    private String prompt(int position) {
        row(position).performClick();
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message));
    }

    /**
     * Builds a fresh row from activity.adapter, not from the list's wrapping adapter, so positions
     * count the search row as 0.
     */
    private View row(int position) {
        return activity.adapter.getView(position, null, list().getRefreshableView());
    }

    private LoadMoreListView list() {
        return (LoadMoreListView) activity.findViewById(R.id.region_list);
    }

    /**
     * Produces the same "[a, b]" form as List.toString, so the expected order can be compared as
     * one string.
     */
    private static String names(RegionListAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.regions.size(); i++) {
            names.append(i == 0 ? "" : ", ").append(adapter.regions.get(i).getName());
        }
        return "[" + names + "]";
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
