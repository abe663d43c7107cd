/*
 * Drives the payment-pattern screen and the account-card bind screen through Robolectric against a
 * BackendServer that is started for every test with user "1001" signed in. Each test opens an
 * activity through launch, then polls with TestBackend.waitFor until the asynchronous backend
 * answers reach the views. It then checks widget state and also the rows the screens wrote into
 * the server's "smsCodes" and "accounts" tables. tearDown stops the server after each test.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The payment screen and the account card binding against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Started in setUp and stopped in tearDown. Tests read its tables directly, to get a sent SMS
     * code or a stored account, and clear them to force failures.
     */
    private BackendServer server;

    /**
     * Every test begins signed in as "1001". codeRequestRefusedLeavesTheButtonUsable signs in
     * again as "1002" before it opens its screen.
     */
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
     * Builds an explicit Intent carrying one string extra and runs the activity through setup(),
     * so it is created, started and resumed before the test touches it. Tests that pass an empty
     * key and an empty value still add that extra.
     */
    private <A extends Activity> A launch(Class<A> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or one of its subclasses,
     * such as a Button.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Compares only against the latest toast. A matching toast that is followed by another before
     * the poll runs is never seen.
     */
    private void waitForToast(String text) throws Exception {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The channel list has two rows, and only the first shows its divider. Opening the chooser
     * swaps the chooser layout in for the pattern layout and changes the header title. Clicking
     * row 1 checks it and unchecks row 0, but the channel label changes only after OK is pressed.
     */
    @Test
    public void aKnownChannelIsChosenInTheChooser() throws Exception {
        PaymentPatternActivity pay = launch(PaymentPatternActivity.class, "paymentInfo", "o1");
        // Channels load asynchronously, so the test waits for the default label before it counts
        // rows.
        TestBackend.waitFor(() -> text(pay, R.id.text_payment_channel).equals("支付宝"));
        ViewGroup channels = pay.findViewById(R.id.lay_payment_channels);
        assertEquals(2, channels.getChildCount());
        assertEquals(View.VISIBLE, channels.getChildAt(0).findViewById(R.id.payment_divider).getVisibility());
        assertEquals(View.GONE, channels.getChildAt(1).findViewById(R.id.payment_divider).getVisibility());
        pay.findViewById(R.id.lay_payment_channel).performClick();
        assertEquals("选择支付方式", text(pay, R.id.header_title));
        assertEquals(View.VISIBLE, pay.paymentTypeLayout.getVisibility());
        assertEquals(View.GONE, pay.paymentPatternLayout.getVisibility());
        channels.getChildAt(1).performClick();
        assertTrue(((CheckBox) channels.getChildAt(1).findViewById(R.id.check_payment)).isChecked());
        assertFalse(((CheckBox) channels.getChildAt(0).findViewById(R.id.check_payment)).isChecked());
        pay.findViewById(R.id.btn_payment_type_ok).performClick();
        assertEquals("微信", text(pay, R.id.text_payment_channel));
        pay.findViewById(R.id.btn_payment_close).performClick();
        assertTrue(pay.isFinishing());
    }

    /**
     * With order "o1" the detail button starts an activity that carries the same "paymentInfo" and
     * dismisses the loading dialog. With "o9" the screen shows a toast and starts nothing.
     */
    @Test
    public void paymentDetailOpensItsArticleOrTellsWhyNot() throws Exception {
        PaymentPatternActivity pay = launch(PaymentPatternActivity.class, "paymentInfo", "o1");
        pay.findViewById(R.id.btn_payment_detail).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still receives it.
        TestBackend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("o1", shadowOf(pay).getNextStartedActivity().getStringExtra("paymentInfo"));
        assertFalse(pay.loadingDialog.isShowing());
        PaymentPatternActivity other = launch(PaymentPatternActivity.class, "paymentInfo", "o9");
        other.findViewById(R.id.btn_payment_detail).performClick();
        waitForToast("没有支付说明");
    }

    /**
     * Empty extras mean no account id, so the screen binds a new card instead of changing one.
     */
    @Test
    public void cardIsBoundWithTheSmsCode() throws Exception {
        ShopAccountCardBindActivity bind = launch(ShopAccountCardBindActivity.class, "", "");
        // The spinner is filled from the server's bank list, which holds three entries here.
        TestBackend.waitFor(() -> ((Spinner) bind.findViewById(R.id.spinner_bank)).getCount() == 3);
        assertEquals("尚未绑定银行卡", text(bind, R.id.text_account_info));
        ((Spinner) bind.findViewById(R.id.spinner_bank)).setSelection(1);
        // Picking spinner entry 1 hides the free-text bank field with INVISIBLE, not GONE.
        TestBackend.waitFor(() -> bind.findViewById(R.id.edit_card_bank_info).getVisibility() == View.INVISIBLE);
        bind.findViewById(R.id.btn_send_verify_code).performClick();
        // Sending the code starts a 300-second countdown that is shown on the button, and the
        // button stays unclickable while it runs.
        TestBackend.waitFor(() -> text(bind, R.id.btn_send_verify_code).equals("300秒后重新获取"));
        assertFalse(bind.findViewById(R.id.btn_send_verify_code).isClickable());
        type(bind, R.id.edit_card_user_name, "林晓");
        type(bind, R.id.edit_card_no, "6222020000001234");
        // Reads the code the server stored for user "1001", so the test never needs the value
        // itself.
        type(bind, R.id.edit_verify_code, (String) server.find("smsCodes", "userId", "1001").get("code"));
        bind.findViewById(R.id.btn_card_bind).performClick();
        waitForToast("绑定成功");
        assertEquals("工商银行", server.find("accounts", "userId", "1001").get("bankName"));
        // The summary joins the holder name, the bank of spinner entry 1 and the last four digits
        // of "6222020000001234", giving "1234".
        assertEquals("林晓 工商银行 尾号1234", text(bind, R.id.text_account_info));
        // Advancing the main looper 400 seconds runs past the 300-second countdown, so the button
        // label and clickability return to their start state.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("获取验证码", text(bind, R.id.btn_send_verify_code));
        assertTrue(bind.findViewById(R.id.btn_send_verify_code).isClickable());
        bind.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    /**
     * With accountId "a1" the screen changes an existing card, and the bank is typed into the text
     * field instead of picked from the spinner. After the wrong code "000000x" is refused, a
     * second submit with the stored code succeeds without requesting a new code.
     */
    @Test
    public void aWrongCodeIsRefusedWhenChangingTheCard() throws Exception {
        ShopAccountCardBindActivity bind = launch(ShopAccountCardBindActivity.class, "accountId", "a1");
        // bankInfos becomes non-null once the bank list answer has been handled.
        TestBackend.waitFor(() -> bind.bankInfos != null);
        bind.findViewById(R.id.btn_send_verify_code).performClick();
        // verifyCode is set once the code request has been answered.
        TestBackend.waitFor(() -> bind.verifyCode != null);
        type(bind, R.id.edit_card_bank_info, "招商银行");
        type(bind, R.id.edit_card_user_name, "林晓");
        type(bind, R.id.edit_card_no, "6225880000005678");
        type(bind, R.id.edit_verify_code, "000000x");
        bind.findViewById(R.id.btn_card_bind).performClick();
        waitForToast("操作失败验证码错误");
        type(bind, R.id.edit_verify_code, (String) server.find("smsCodes", "userId", "1001").get("code"));
        bind.findViewById(R.id.btn_card_bind).performClick();
        waitForToast("银行卡已修改");
        assertEquals("招商银行", server.find("accounts", "userId", "1001").get("bankName"));
    }

    /**
     * The server refuses a code for user "1002". The countdown must then never start, so the label
     * and clickability stay unchanged.
     */
    @Test
    public void codeRequestRefusedLeavesTheButtonUsable() throws Exception {
        TestBackend.signIn("1002");
        ShopAccountCardBindActivity bind = launch(ShopAccountCardBindActivity.class, "", "");
        TestBackend.waitFor(() -> bind.bankInfos != null);
        bind.findViewById(R.id.btn_send_verify_code).performClick();
        waitForToast("请先绑定手机号");
        assertEquals("获取验证码", text(bind, R.id.btn_send_verify_code));
        assertTrue(bind.findViewById(R.id.btn_send_verify_code).isClickable());
    }

    /**
     * The banks table is emptied before launch, so the first load fails, shows a toast and
     * finishes the screen.
     */
    @Test
    public void emptyBankListClosesTheScreen() throws Exception {
        server.table("banks").clear();
        ShopAccountCardBindActivity bind = launch(ShopAccountCardBindActivity.class, "", "");
        waitForToast("获取失败");
        assertTrue(bind.isFinishing());
    }

    /**
     * Tapping the phone text starts an activity with "type" 1. Changing the phone first shows a
     * confirm dialog, and its OK starts an activity with "type" 2.
     */
    @Test
    public void phoneIsVerifiedOrChanged() throws Exception {
        ShopAccountCardBindActivity bind = launch(ShopAccountCardBindActivity.class, "", "");
        TestBackend.waitFor(() -> bind.bankInfos != null);
        bind.findViewById(R.id.text_verify_phone).performClick();
        // getIntExtra falls back to 0, so an intent without "type" fails this check instead of
        // passing by default.
        assertEquals(1, shadowOf(bind).getNextStartedActivity().getIntExtra("type", 0));
        bind.findViewById(R.id.btn_change_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(2, shadowOf(bind).getNextStartedActivity().getIntExtra("type", 0));
    }
}
