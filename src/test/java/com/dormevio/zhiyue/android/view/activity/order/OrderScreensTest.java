/*
 * Launches the appeal, delete and detail-edit activities directly through launch, each with one
 * string extra. Before every test the server is started and user 1001 is signed in. Appeal and
 * delete outcomes are checked both in the activity result and in the server's "appeals" and
 * "orders" tables. The edit screen tests cover its opening-hours controls, the picked-image hint
 * and the phone-binding prompt.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The appeal, delete and shop-detail screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The generic type returns each test its concrete activity class; the key and value become the
     * single extra, and the edit screen is given an empty key and value.
     */
    private <A extends Activity> A launch(Class<A> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void appealIsSentForTheLoadedOrderUnlessBlank() throws Exception {
        OrderCustomerAppealActivity appeal = launch(OrderCustomerAppealActivity.class, "orderId", "o2");
        // The submit button only gets its listener once the order has loaded, which shows as the
        // order text becoming non-empty.
        TestBackend.waitFor(() -> ((TextView) appeal.findViewById(R.id.text_appeal_order)).getText().length() > 0);
        ((EditText) appeal.findViewById(R.id.edit_appeal_reason)).setText("  ");
        appeal.findViewById(R.id.btn_appeal_submit).performClick();
        assertEquals("请填写申诉理由", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.edit_appeal_reason)).setText(" 菜没送到 ");
        appeal.findViewById(R.id.btn_appeal_submit).performClick();
        TestBackend.waitFor(appeal::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(appeal).getResultCode());
        assertEquals("菜没送到", server.find("appeals", "orderId", "o2").get("reason"));
        assertEquals("7", BackendServer.text(server.find("orders", "orderId", "o2").get("status")));
    }

    @Test
    public void appealOfAnUnknownOrderShowsTheError() throws Exception {
        // o9 is not in the server, so the error toast shows and the submit button never gets a
        // click listener.
        OrderCustomerAppealActivity appeal = launch(OrderCustomerAppealActivity.class, "orderId", "o9");
        TestBackend.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(appeal.findViewById(R.id.btn_appeal_submit).hasOnClickListeners());
    }

    @Test
    public void deletingAFinishedOrderClosesWithOk() throws Exception {
        // Deleting o5 succeeds: the screen finishes with RESULT_OK and the order's record is gone
        // from "orders".
        OrderDeleteActivity delete = launch(OrderDeleteActivity.class, "itemId", "o5");
        delete.findViewById(R.id.btn_order_delete_ok).performClick();
        TestBackend.waitFor(delete::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("orders", "orderId", "o5"));
    }

    @Test
    public void deleteRefusedShowsWhyAndLeavingDeletesNothing() throws Exception {
        // Deleting o1 is refused with a dialog. Its OK only dismisses the dialog, and cancel then
        // finishes with RESULT_CANCELED, leaving the order in place.
        OrderDeleteActivity delete = launch(OrderDeleteActivity.class, "itemId", "o1");
        delete.findViewById(R.id.btn_order_delete_ok).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("订单未完成，不能删除", ((TextView) refusal.findViewById(R.id.dialog_title)).getText().toString());
        refusal.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(delete.isFinishing());
        delete.findViewById(R.id.btn_order_delete_cancel).performClick();
        assertTrue(delete.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(delete).getResultCode());
        assertTrue(server.find("orders", "orderId", "o1") != null);
    }

    @Test
    public void shopHoursAllDayOrPickedTimes() throws Exception {
        OrderDetailEditActivity edit = launch(OrderDetailEditActivity.class, "", "");
        // User 1001 raises no dialog on launch, unlike user 1002 in the last test.
        assertNull(ShadowDialog.getLatestDialog());
        // Ticking all-day sets the begin time to 00:00 and makes the begin row unclickable;
        // unticking restores 09:00.
        edit.allDayCheck.performClick();
        assertEquals("00:00", edit.shopHourBeginText.getText().toString());
        assertFalse(edit.findViewById(R.id.lay_shop_hour_begin).isClickable());
        edit.allDayCheck.performClick();
        assertEquals("09:00", edit.shopHourBeginText.getText().toString());
        edit.findViewById(R.id.lay_shop_hour_end).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        // The end picker opens at hour 21. Choosing 8 and 5 is shown zero-padded as "08:05", and
        // the picker dialog closes.
        assertEquals(21, (int) time.getCurrentHour());
        time.setCurrentHour(8);
        time.setCurrentMinute(5);
        picker.findViewById(R.id.ok).performClick();
        assertEquals("08:05", edit.shopHourEndText.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void imageHintCountsThePickedImages() {
        OrderDetailEditActivity edit = launch(OrderDetailEditActivity.class, "", "");
        TextView hint = edit.findViewById(R.id.text_image_hint);
        assertEquals("已选 0 张，最多 9 张", hint.getText().toString());
        // Adding an image starts a picker; returning one content URI raises the hint's count from
        // 0 to 1, with 9 as the maximum.
        edit.findViewById(R.id.btn_add_image).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("已选 1 张，最多 9 张", hint.getText().toString());
    }

    @Test
    public void userWithoutPhoneIsAskedToBindOne() throws Exception {
        // Signing in as 1002 overrides the setUp sign-in. For this user, launch shows a dialog
        // whose OK starts VipBindPhoneActivity in "bind" mode.
        TestBackend.signIn("1002");
        OrderDetailEditActivity edit = launch(OrderDetailEditActivity.class, "", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Intent bind = shadowOf(edit).getNextStartedActivity();
        assertEquals(VipBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("bind", bind.getStringExtra(VipBindPhoneActivity.EXTRA_TYPE));
    }
}
