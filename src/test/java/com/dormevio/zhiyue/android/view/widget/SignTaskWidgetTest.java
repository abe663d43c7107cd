/*
 * Robolectric tests that open the city-edition home screen against a backend stub started fresh
 * for each test, then drive its task widget. launch() sets up the user and builds the activity,
 * then waits until the three task pages and the feed have loaded. The tests click cards, buttons
 * and tips. They check the dialog or toast shown, the rows the backend recorded, the pager
 * position, the next started activity, the tip state kept across a rebuilt activity, and the card
 * margins. The helpers poll because the widget's requests are answered on the main thread after
 * work done on another thread.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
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

import java.util.LinkedHashMap;
import java.util.Map;

/** The home's task widget in the city edition (tasks: sign 0, share 1 for user 1001, comment 0). */
@RunWith(RobolectricTestRunner.class)
public class SignTaskWidgetTest {
    /**
     * Started in setUp and stopped in tearDown; the refusal test also stops it midway so that
     * later requests fail.
     */
    private BackendServer server;
    private FixNavActivity home;
    private UninterceptableViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The city flag must be set before launch() builds the activity, so that the home screen
        // shows the city-edition widget.
        ZhiyueApplication.getInstance().getUserSettings().setIsCity(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A non-null id signs that user in on the backend. With null there is no sign-in and the model
     * only reloads its user, which the anonymous-user tests depend on.
     */
    private void launch(String userId) throws Exception {
        if (userId != null) {
            TestBackend.signIn(userId);
        } else {
            ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        }
        home = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        pager = (UninterceptableViewPager) home.findViewById(R.id.stw_task_pager);
        // Pages are created as the pager needs them, so page(0) can be null for a while even after
        // the adapter reports all three tasks.
        TestBackend.waitFor(() -> pager.getAdapter().getCount() == 3 && page(0) != null);
        // The feed loads too; it finishes here, not in a later test.
        ListView feed = ((LoadMoreListView) home.findViewById(R.id.main_list)).getRefreshableView();
        // The feed counts as loaded once it has at least one real row: with one header and one
        // footer, the adapter needs a count of 3 or more.
        TestBackend.waitFor(() -> feed.getAdapter() != null
                && feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount());
    }

    /**
     * Each card is tagged with its Integer position. A page the pager has not created yet gives
     * null.
     */
    private View page(int position) {
        return pager.findViewWithTag(position);
    }

    /**
     * Joins the title and the message with one space; for a sign-in this gives "签到成功 经验+5  积分+10".
     */
    private String dialogText() throws Exception {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.dialog_message)).getText();
    }

    /**
     * The reward is written by an asynchronous request, so this polls until the rewards table has
     * a row of that kind.
     */
    private Map<String, Object> reward(String kind) throws Exception {
        TestBackend.waitFor(() -> server.find("rewards", "kind", kind) != null);
        return server.find("rewards", "kind", kind);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * screens in order.
     */
    private Intent started(Class<?> screen) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signingInShowsTheRewardRecordsItAndMovesToTheNextOpenTask() throws Exception {
        launch("1001");
        // User 1001's sign task has status 0, so this click signs in straight away.
        page(0).findViewById(R.id.item_task_action).performClick();
        assertEquals("签到成功 经验+5  积分+10", dialogText());
        assertEquals("1001", reward("sign").get("userId"));
        // The 10 matches 积分+10 in the dialog; the backend stores it as a Long.
        assertEquals(10L, server.find("users", "id", "1001").get("score"));
        // After signing, the pager skips share (status 1, still waiting to be claimed) and lands
        // on comment, the next task with status 0, at position 2.
        TestBackend.waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.item_task_done).getVisibility());
    }

    @Test
    public void claimingARewardShowsItAndRecordsIt() throws Exception {
        launch("1001");
        // Share has status 1 for user 1001, so its card shows the claim button rather than the
        // action button.
        View claim = page(1).findViewById(R.id.item_task_claim);
        claim.performClick();
        // This is checked straight after the click, before the reward dialog arrives, so the
        // button is disabled as soon as it is tapped.
        assertFalse(claim.isClickable());
        assertEquals("领取成功 经验+3  积分+5", dialogText());
        assertEquals("share", reward("reward").get("action"));
        // The page can be rebuilt when the tasks reload, so it is looked up again on each poll.
        TestBackend.waitFor(() -> page(1) != null && page(1).findViewById(R.id.item_task_done).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAnonymousUserSignsInFirstThenTheTaskGoesOn() throws Exception {
        launch(null);
        page(0).findViewById(R.id.item_task_action).performClick();
        // With no user signed in, the action opens the login screen instead of sending a sign-in.
        Intent login = started(VipLoginActivity.class);
        TestBackend.signIn("1002");
        // Returning RESULT_OK after 1002 signs in resumes the pending sign-in, so the reward is
        // recorded under 1002.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("1002", reward("sign").get("userId"));
    }

    @Test
    public void aRefusedSignInShowsTheServersMessageAndAFailedOneTheGenericText() throws Exception {
        launch("1001");
        Map<String, Object> signed = new LinkedHashMap<>();
        signed.put("userId", "1001");
        signed.put("action", "sign");
        signed.put("status", 2L);
        // The row is added under the server's lock, keeping this write apart from the requests the
        // server answers.
        synchronized (server) {
            server.table("task_states").add(signed);
        }
        page(0).findViewById(R.id.item_task_action).performClick();
        // A status-2 row makes the server refuse the sign-in, and its message is shown as a toast.
        TestBackend.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        // With the server down, the next request fails and the widget falls back to its generic
        // text.
        server.stop();
        page(0).findViewById(R.id.item_task_action).performClick();
        TestBackend.waitFor(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWidgetShowsTheCityItsWeatherAndKeepsTheMainAreaFlag() throws Exception {
        launch("1001");
        TextView temperature = (TextView) home.findViewById(R.id.stw_temperature);
        // Weather, location and the main-area flag each arrive asynchronously, so all three are
        // polled together.
        TestBackend.waitFor(() -> temperature.getVisibility() == View.VISIBLE
                && home.findViewById(R.id.stw_city_locating).getVisibility() == View.GONE
                && ZhiyueApplication.getInstance().getZhiyueModel().isMainArea());
        assertEquals("23°C", temperature.getText().toString());
        assertEquals("多云", ((TextView) home.findViewById(R.id.stw_weather)).getText().toString());
        assertEquals("福州", ((TextView) home.findViewById(R.id.stw_city_name)).getText().toString());
    }

    @Test
    public void theTipsCloseAndRememberAndTheSettingsOpen() throws Exception {
        launch("1001");
        home.findViewById(R.id.stw_location_settings).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        // Opening the system location settings also hides the location tip.
        assertEquals(View.GONE, home.findViewById(R.id.stw_location_tip).getVisibility());
        home.findViewById(R.id.stw_save_time_hide).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.stw_save_time).getVisibility());
        // A second activity in the same process proves the hidden tips are stored, not only kept
        // in the views.
        FixNavActivity again = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.stw_location_tip).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.stw_save_time).getVisibility());
    }

    @Test
    public void theUserOpensTheirPageAndAnAnonymousUserLogsInFromTheWidget() throws Exception {
        launch(null);
        TextView name = (TextView) home.findViewById(R.id.stw_user_name);
        home.findViewById(R.id.stw_login).performClick();
        Intent login = started(VipLoginActivity.class);
        TestBackend.signIn("1001");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        // The name is refreshed from the newly signed-in user once the login result arrives.
        assertEquals("林晓", name.getText().toString());
        name.performClick();
        assertEquals("1001", started(UserProfileActivity.class).getStringExtra("userId"));
    }

    @Test
    public void aTaskCardOpensItsPage() throws Exception {
        launch("1001");
        page(1).performClick();
        // The URL comes from the share task's data on the backend.
        assertEquals("http://portal.example/task/share", started(InternalBrowser.class).getStringExtra("url"));
    }

    @Test
    public void theSelectedTaskCardGetsTheWiderMarginAndTheNextOneTheNarrower() throws Exception {
        launch("1001");
        // Jumping to 2 and back to 0 without animation makes the pager select position 0 again,
        // which recomputes the margins.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // The selected card gets 15 dp and the card after it 12 dp, both converted to pixels for
        // this activity.
        assertEquals(DimenUtils.dp2px(home, 15), margin(0));
        assertEquals(DimenUtils.dp2px(home, 12), margin(1));
    }

    private int margin(int position) {
        // The cast assumes the inner task layout sits in a LinearLayout.
        return ((LinearLayout.LayoutParams) page(position).findViewById(R.id.ll_ldh_sign_task).getLayoutParams()).leftMargin;
    }
}
