/*
 * Robolectric tests for VipBindPhoneActivity, opened in "bind" mode for user 1002 against a stub
 * backend that setUp starts and tearDown stops. sendCode fills in the number and taps send. The
 * tests then read the backend's sms_codes table to learn what was sent, type that code one digit
 * per box, and check the outcome. The outcomes are a bound phone with RESULT_OK, no binding for a
 * wrong code, and a refusal dialog for a malformed number or a fourth request. The clear button,
 * backspace across boxes and the agreement link are covered too.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VipBindPhoneActivityTest {
    private BackendServer server;
    private VipBindPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn("1002");
        // The intent is built from a throwaway plain activity with an empty string and "bind";
        // setup() drives the screen through create, start and resume.
        activity = Robolectric.buildActivity(VipBindPhoneActivity.class,
                VipBindPhoneActivity.intent(Robolectric.setupActivity(Activity.class), "", "bind")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private EditText view(int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Types the number and taps the send button, past the screen's repeat-click guard. */
    private void sendCode(String phone) {
        view(R.id.phone_input).setText(phone);
        // Advancing the clock lets repeated calls, such as the three back-to-back sends below,
        // each count as a fresh tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_send_code).performClick();
    }

    private String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown, so a missing dialog fails the assertEquals
        // instead of throwing.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void aBadNumberIsRefusedWithoutARequest() {
        // Seven digits is too short to be a phone number.
        sendCode("1380000");
        assertEquals("手机号码有误", dialogTitle());
        // An empty sms_codes table shows no request reached the backend.
        assertEquals(0, server.table("sms_codes").size());
    }

    @Test
    public void theCodeSentBindsThePhone() throws Exception {
        // Spaces and a dash are typed in; the backend row is keyed by "13800000009", so only the
        // digits are sent.
        sendCode("138 0000-0009");
        // The send is asynchronous, so the test polls the stub table instead of checking at once.
        TestBackend.waitFor(() -> server.find("sms_codes", "phone", "13800000009") != null);
        assertEquals("1002", server.find("sms_codes", "phone", "13800000009").get("userId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.code_layout).getVisibility());
        String code = (String) server.find("sms_codes", "phone", "13800000009").get("code");
        int[] boxes = {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4};
        // Each box must already hold focus before its digit is typed, which shows focus moves on
        // to the next box after each digit.
        for (int i = 0; i < 4; i++) {
            assertTrue(view(boxes[i]).isFocused());
            view(boxes[i]).setText(code.substring(i, i + 1));
        }
        // Typing the fourth digit submits the code with no further tap; the screen finishes when
        // the bind succeeds.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000009", ZhiyueApplication.getInstance().getZhiyueModel().getUser().getPhone());
    }

    @Test
    public void aWrongCodeLeavesThePhoneUnbound() throws Exception {
        sendCode("13800000009");
        TestBackend.waitFor(() -> server.find("sms_codes", "phone", "13800000009") != null);
        String code = (String) server.find("sms_codes", "phone", "13800000009").get("code");
        // Picks a code certain to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        for (int id : new int[] {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4}) {
            // Only the first character is used, so every box gets the same digit.
            view(id).setText(wrong.substring(0, 1));
        }
        TestBackend.waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The user row's phone stays empty after the rejected code.
        assertEquals("", server.find("users", "id", "1002").get("phone"));
    }

    @Test
    public void aNumberSentThreeCodesGetsNoFourth() throws Exception {
        for (int i = 0; i < 3; i++) {
            sendCode("13800000009");
        }
        // Waits until all three sends have reached the backend before trying a fourth.
        TestBackend.waitFor(() -> server.table("sms_codes").size() == 3);
        sendCode("13800000009");
        assertEquals("获取验证码次数过多，请稍后再试", dialogTitle());
        // Advancing a further second and still counting three rows shows no delayed fourth request
        // was sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, server.table("sms_codes").size());
    }

    @Test
    public void clearEmptiesThePhone() {
        view(R.id.phone_input).setText("13800000009");
        activity.findViewById(R.id.btn_clear_phone).performClick();
        assertEquals("", view(R.id.phone_input).getText().toString());
    }

    @Test
    public void backspaceInAnEmptyBoxClearsThePreviousOne() throws Exception {
        sendCode("13800000009");
        view(R.id.code_1).setText("5");
        assertTrue(view(R.id.code_2).isFocused());
        // DEL in the empty second box clears the first box and moves focus back to it.
        view(R.id.code_2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", view(R.id.code_1).getText().toString());
        assertTrue(view(R.id.code_1).isFocused());
    }

    @Test
    public void protocolOpensTheAgreementPage() {
        activity.findViewById(R.id.vip_protocol).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // The agreement opens through a screen that takes "url" and "title" extras.
        assertEquals("http://portal.example/app/mp", intent.getStringExtra("url"));
        assertEquals("用户协议", intent.getStringExtra("title"));
    }
}
