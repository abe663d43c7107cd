/*
 * Exercises OrderPlacedListActivity's order list: type 0 as user 1001 in the customer tests and
 * type 1 as user 1002 in the shop tests. A BackendServer is started before and stopped after every
 * test. open signs in and waits until the adapter has rows. view lays the list out at a fixed size
 * and finds a row by the order id tagged on its call button. click asserts that the target button
 * is visible before pressing it. Results are checked on both sides: the order's status in the
 * server's "orders" table through status, and the toast, row text or started intent on the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderPlacedListActivityTest {
    private BackendServer server;
    private OrderPlacedListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "type" extra selects which list the activity shows; the wait on getCount ensures at
     * least one order has arrived before a test looks for rows.
     */
    private void open(String userId, int type) throws Exception {
        TestBackend.signIn(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPlacedListActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(OrderPlacedListActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.adapter.getCount() > 0);
    }

    /** The view of the order's row shown on the screen. */
    private View view(String orderId, int id) {
        // A ListView creates no child views until it is measured and laid out. At 480 by 20000 px
        // every row that fits gets a child, and the pass is repeated on each call so the rows
        // reflect the adapter's latest data.
        ListView list = activity.findViewById(R.id.list_orders);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.btn_order_call);
            // The call button's tag holds the row's OrderOrderMeta, the one place the helper reads
            // a row's order id. Every row therefore needs that button, even where it is hidden.
            if (((OrderOrderMeta) button.getTag()).getOrderId().equals(orderId)) {
                return list.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no row for " + orderId);
    }

    private void click(String orderId, int id) {
        View button = view(orderId, id);
        // Asserting visibility first makes a test fail when the row's state hides the button, not
        // only when the click does nothing.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    private void clickOk() {
        // Confirms whatever dialog opened last, so it must follow a click that shows a confirm
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
    }

    private String status(String orderId) {
        // BackendServer.text gives the stored status as a string. For example, the 2L put in the
        // test below reads back as "2".
        return BackendServer.text(server.find("orders", "orderId", orderId).get("status"));
    }

    private void waitForToast(String text) throws Exception {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void customerCancelsAnUnpaidOrder() throws Exception {
        open("1001", 0);
        // Cancelling asks for confirmation first. Afterwards the status is 5, the row's cancel
        // button is hidden, and finishing the screen reports RESULT_OK.
        click("o1", R.id.btn_order_cancel);
        clickOk();
        waitForToast("订单已取消");
        assertEquals("5", status("o1"));
        TestBackend.waitFor(() -> "已取消".contentEquals(((TextView) view("o1", R.id.text_order_status)).getText()));
        assertEquals(View.GONE, view("o1", R.id.btn_order_cancel).getVisibility());
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void customerConfirmsReceiptWithoutToast() throws Exception {
        open("1001", 0);
        // Confirming receipt has no dialog and shows no toast, so the test waits on the row's
        // status text instead.
        click("o2", R.id.btn_order_confirm);
        TestBackend.waitFor(() -> "已完成".contentEquals(((TextView) view("o2", R.id.text_order_status)).getText()));
        assertEquals("4", status("o2"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void actionRefusedByTheServerShowsItsMessage() throws Exception {
        open("1001", 0);
        // Changing the stored status behind the screen makes the server refuse the cancel. The
        // server's message is toasted, the status stays 2 and the button is enabled again.
        server.find("orders", "orderId", "o1").put("status", 2L);
        click("o1", R.id.btn_order_cancel);
        clickOk();
        waitForToast("操作失败订单状态不允许此操作");
        assertEquals("2", status("o1"));
        assertTrue(view("o1", R.id.btn_order_cancel).isEnabled());
    }

    @Test
    public void shopAcceptsAPaidOrder() throws Exception {
        open("1002", 1);
        // Accepting has no dialog; the status becomes 2 and the button is enabled again
        // afterwards.
        click("o3", R.id.btn_order_deal);
        waitForToast("已接单");
        assertEquals("2", status("o3"));
        assertTrue(view("o3", R.id.btn_order_deal).isEnabled());
    }

    @Test
    public void shopActionsAfterTheirDialog() throws Exception {
        open("1002", 1);
        // Paying the shop and refunding each need the dialog's OK; o2 ends at status 4 and o4 at
        // status 6.
        click("o2", R.id.btn_order_confirm_customer);
        clickOk();
        waitForToast("款项已付给商家");
        assertEquals("4", status("o2"));
        click("o4", R.id.btn_order_refund);
        clickOk();
        waitForToast("已退款给买家");
        assertEquals("6", status("o4"));
    }

    @Test
    public void shopClosesAnOrder() throws Exception {
        open("1002", 1);
        click("o2", R.id.btn_order_close);
        clickOk();
        waitForToast("订单已完成");
        assertEquals("4", status("o2"));
    }

    @Test
    public void shopDeniesARefund() throws Exception {
        open("1002", 1);
        // Denying o4's refund moves its status back to 2.
        click("o4", R.id.btn_order_deny_refund);
        clickOk();
        waitForToast("已拒绝退款");
        assertEquals("2", status("o4"));
    }

    @Test
    public void shopChecksTheCustomersCode() throws Exception {
        open("1002", 1);
        click("o2", R.id.btn_order_verify);
        // A wrong code keeps the dialog open with status 2, so the same dialog is refilled. The
        // right code completes the order and closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_vip_code)).setText("1234");
        clickOk();
        waitForToast("操作失败消费码不正确");
        assertEquals("2", status("o2"));
        ((EditText) dialog.findViewById(R.id.edit_vip_code)).setText("8866");
        clickOk();
        TestBackend.waitFor(() -> "已完成".contentEquals(((TextView) view("o2", R.id.text_order_status)).getText()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customerRowOpensItsScreens() throws Exception {
        open("1001", 0);
        // A tap on the card opens the detail screen for o1.
        view("o1", R.id.lay_order_card).performClick();
        Intent detail = started();
        assertEquals(OrderPlacedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o1", detail.getStringExtra("orderId"));
        // The item text opens the product screen and records a stats entry whose clipId is the
        // order id. That entry is written asynchronously, hence the wait.
        click("o1", R.id.text_order_item);
        assertEquals("i1", started().getStringExtra("productId"));
        TestBackend.waitFor(() -> server.find("stats", "itemId", "i1") != null);
        assertEquals("o1", server.find("stats", "itemId", "i1").get("clipId"));
        click("o1", R.id.btn_order_pay);
        Intent pay = started();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(";p1", pay.getStringExtra("products"));
        click("o2", R.id.btn_order_appeal);
        Intent appeal = started();
        assertEquals(OrderCustomerAppealActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("1", appeal.getStringExtra("payType"));
        // Delete opens a separate screen, passing the order id under the "itemId" key.
        click("o5", R.id.btn_order_delete);
        assertEquals("o5", started().getStringExtra("itemId"));
    }

    @Test
    public void shopRowOpensItsScreens() throws Exception {
        open("1002", 1);
        click("o2", R.id.btn_order_group);
        Intent group = started();
        assertEquals(OrderGroupProductOrderListActivity.class.getName(), group.getComponent().getClassName());
        // The group screen receives the order's status as a string, "2" here.
        assertEquals("2", group.getStringExtra("status"));
        click("o5", R.id.btn_order_comments);
        assertEquals(ProductCommentShopActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void shopCallsTheCustomerAfterAsking() throws Exception {
        open("1002", 1);
        // Calling asks first; only the dialog's OK starts an ACTION_DIAL intent with the
        // customer's number.
        click("o1", R.id.btn_order_call);
        clickOk();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void customerChoosesHowToContactTheShop() throws Exception {
        open("1001", 0);
        click("o1", R.id.btn_order_contact);
        // In the contact choice, item 0 dials the shop and item 1 starts an insert-contact intent
        // carrying the shop's name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("tel:13800000002", started().getDataString());
        click("o1", R.id.btn_order_contact);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("王磊", started().getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME));
    }

    @Test
    public void customerSharesAGroupOrderWhoseProductHasNoImages() throws Exception {
        ((Map<String, Object>) ((List<?>) server.find("orders", "orderId", "o2").get("products")).get(0)).put("images", new ArrayList<>());
        // o2's first product was emptied of images before the screen opened. The share must still
        // show the group code in its dialog and put a link to the group page in the shared text.
        open("1001", 0);
        click("o2", R.id.btn_order_share);
        // The share dialog appears only after an asynchronous step, so the test waits for it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享拼团", ((TextView) share.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(((TextView) share.findViewById(R.id.dialog_message)).getText().toString().contains("G1001"));
        clickOk();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("group/G1001"));
    }

    @Test
    public void customerReviewsOneProductOrChoosesAmongSeveral() throws Exception {
        open("1001", 0);
        // o5 goes straight to the comment screen with a serializable review extra, while o6 opens
        // the list of products to choose from. The first start follows an asynchronous load, hence
        // the wait.
        click("o5", R.id.btn_order_review);
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent review = started();
        assertEquals(ProductCommentCustomerActivity.class.getName(), review.getComponent().getClassName());
        assertNotNull(review.getSerializableExtra("review"));
        click("o6", R.id.btn_order_review);
        assertEquals(OrderProductCommentListActivity.class.getName(), started().getComponent().getClassName());
    }
}
