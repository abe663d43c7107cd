/*
 * Exercises the red-packet chat row through RongIM.getView and RongIM.getContentSummary, with the
 * backend that TestBackend starts before each test and stops after it. Each test builds a
 * UIMessage whose SendRedPackageMessage carries a JSON extra, binds it into a row, then taps the
 * row and reads the dialogs that ShadowDialog records. Claiming runs from a row tap to the offer
 * dialog, then its OK button, then a received dialog. The tests check that the server's redpackets
 * table and the device store read through RedPacketDao agree. Rows are rebound by passing the
 * previous view as convertView, which is how status changes and view reuse are observed.
 */
package com.dormevio.zhiyue.android.utils.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.RedPacketDao;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.MessageDirection;

/** The red-packet chat row, as the chat host shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SendRedPackageMessageItemProviderTest {
    /**
     * Two packet extras with their amounts as strings: the tests claim rp1, and the backend
     * answers rp2 as returned after going unclaimed.
     */
    private static final String OPEN = "{\"packetId\":\"rp1\",\"wishes\":\"恭喜发财\",\"amount\":\"888\"}";
    private static final String RETURNED = "{\"packetId\":\"rp2\",\"wishes\":\"周末快乐\",\"amount\":\"500\"}";

    /**
     * The application singleton; its api and system managers also build the fresh ZhiyueModel that
     * checks what survives a restart.
     */
    private final ZhiyueApplication app = ZhiyueApplication.getInstance();
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // A bare Activity serves only as the context for the rows and the dialogs they open.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openPacketIsClaimedFromTheRowThenShownAsReceived() throws Exception {
        UIMessage message = message(MessageDirection.RECEIVE, OPEN);
        View row = row(null, message);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_isrpm_receive).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rl_isrpm_send).getVisibility());
        // Binding a received packet already writes it to the store with status "1", the unclaimed
        // state shown with the claim prompt 点击领取.
        assertEquals("恭喜发财 点击领取", text(row, R.id.tv_isrpm_title_receive) + " " + text(row, R.id.tv_isrpm_status_receive));
        assertEquals("1", storedStatus("rp1"));

        // anonymous: the tap asks nothing
        row.findViewById(R.id.rl_isrpm_receive).performClick();
        // The sleep gives any background request time to answer, and idling the main looper then
        // runs whatever it posted, so a missing dialog means the anonymous tap really offered
        // nothing.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        TestBackend.signIn("1001");
        // Waits until user 1002's info is loaded, because the offer dialog's title is built from
        // the sender's name.
        TestBackend.waitFor(() -> RongCloudEvent.getInstance().getUserInfo("1002") != null);
        row.findViewById(R.id.rl_isrpm_receive).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Title, wishes and button text are joined with spaces so that one assertion covers the
        // whole offer.
        assertEquals("王磊的红包 恭喜发财 开", text(offer, R.id.dialog_title) + " " + text(offer, R.id.dialog_message)
                + " " + text(offer, R.id.btn_dialog_ok));

        offer.findViewById(R.id.btn_dialog_ok).performClick();
        // The received dialog replaces the offer, so the wait is for a latest dialog other than
        // the offer rather than for any dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog received = ShadowDialog.getLatestDialog();
        // The extra's amount "888" appears as 8.88元, the stored figure divided by 100.
        assertEquals("王磊的红包 8.88元", text(received, R.id.tv_red_packet_sender) + " " + text(received, R.id.tv_red_packet_amount));
        // On the server the packet moves to status 2 with the claimer 1001 as receiverId, and the
        // local store's status follows to "2".
        assertEquals("2 1001", server.find("redpackets", "redPacketId", "rp1").get("status") + " "
                + server.find("redpackets", "redPacketId", "rp1").get("receiverId"));
        assertEquals("2", storedStatus("rp1"));

        // Rebinding the same message into the old row re-reads the stored status, so the row now
        // reads 已领取 and a tap shows the received dialog at once, without a wait.
        row = row(row, message);
        assertEquals("已领取", text(row, R.id.tv_isrpm_status_receive));
        row.findViewById(R.id.rl_isrpm_receive).performClick();
        Dialog replay = ShadowDialog.getLatestDialog();
        assertEquals("王磊的红包 恭喜发财 8.88元", text(replay, R.id.tv_red_packet_sender) + " "
                + text(replay, R.id.tv_red_packet_wishes) + " " + text(replay, R.id.tv_red_packet_amount));
    }

    @Test
    public void statusesFollowTheServerAndSurviveInTheStore() throws Exception {
        // A SEND-direction message, sent as 1001, uses the send layout and still shows the claim
        // prompt there.
        View sent = row(null, message(MessageDirection.SEND, OPEN));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.rl_isrpm_send).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.rl_isrpm_receive).getVisibility());
        assertEquals("点击领取", text(sent, R.id.tv_isrpm_status_send));

        TestBackend.signIn("1001");
        UIMessage message = message(MessageDirection.RECEIVE, RETURNED);
        View row = row(null, message);
        row.findViewById(R.id.rl_isrpm_receive).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a returned packet the tap shows the wishes and the return notice with only a 确定
        // button, and the rebound row repeats the notice as its status.
        assertEquals("周末快乐\n24小时未领取，已退回 确定", text(dialog, R.id.dialog_message) + " " + text(dialog, R.id.btn_dialog_ok));
        assertEquals("24小时未领取，已退回", text(row(row, message), R.id.tv_isrpm_status_receive));

        // a new start reads the packets from the device's store, each stored once
        ZhiyueModel restarted = new ZhiyueModel(app.getApi(), app.getSystemManagers());
        assertEquals("3", restarted.getRedPackages().get("rp2").getStatus());
        // Two entries, although rp2 was bound twice, show that rebinding adds no duplicate.
        assertEquals(2, new RedPacketDao(app).queryAll().size());
    }

    @Test
    public void aRowHiddenForABlankExtraShowsAgainWhenReused() {
        // An empty extra hides the whole message layout.
        View row = row(null, message(MessageDirection.RECEIVE, ""));
        assertEquals(View.GONE, row.findViewById(R.id.ll_isrpm_message).getVisibility());
        // Rebinding reuses the same view and must make the layout visible again, or a recycled row
        // would stay blank.
        assertSame(row, row(row, message(MessageDirection.RECEIVE, OPEN)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_isrpm_message).getVisibility());
    }

    @Test
    public void summaryIsTheWishesElseTheContent() {
        // The summary is the [红包] prefix plus the extra's wishes. An extra without wishes gives
        // the bare prefix, and an empty or non-JSON extra falls back to the message content
        // 发了一个红包.
        assertEquals("[红包]恭喜发财", summary(OPEN));
        assertEquals("[红包]", summary("{\"packetId\":\"rp3\"}"));
        assertEquals("发了一个红包", summary(""));
        assertEquals("发了一个红包", summary("not json"));
    }

    private static UIMessage message(MessageDirection direction, String extra) {
        // The conversation target is always 1002. A sent message comes from 1001 and a received
        // one from 1002, and the timestamp is fixed.
        String sender = direction == MessageDirection.SEND ? "1001" : "1002";
        return new UIMessage(new Message("1002", sender, direction, 1500000000000L, new SendRedPackageMessage("发了一个红包", extra)));
    }

    private View row(View convertView, UIMessage message) {
        // Position 0 and a fresh parent are passed on every call, so only convertView carries
        // state between bindings.
        return RongIM.getView(activity, 0, convertView, new FrameLayout(activity), message);
    }

    private String storedStatus(String packetId) {
        // Reads the whole store as a map keyed by packet id, so an id that was never stored fails
        // the test with a NullPointerException.
        return new RedPacketDao(app).queryAll().get(packetId).getStatus();
    }

    private static String summary(String extra) {
        return RongIM.getContentSummary(new SendRedPackageMessage("发了一个红包", extra)).toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
