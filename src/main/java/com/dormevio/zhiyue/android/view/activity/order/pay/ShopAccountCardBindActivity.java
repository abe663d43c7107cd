/*
 * Runs the card-binding form. The extras give the current account, and a non-null accountId marks
 * the screen as a change, not a first bind. The banks are loaded with a callback that is handed
 * the saved state. setupViews needs bankInfos filled, restores verifyCode from that state and
 * wires the form. Binding sends the typed fields together with the stored verifyCode. A
 * main-thread handler drives the send button's countdown one tick a second and is cleared on
 * destroy. The changed flag decides whether finish answers RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.OrderRequester;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding the shop's account card, or changing the bound one (extras accountId, userName,
 * bankName, cardNo, certId): the bank, the holder's name and the card number, confirmed by an
 * SMS code sent to the shop's phone. Answers RESULT_OK when the card was changed.
 */
public class ShopAccountCardBindActivity extends FrameActivity {
    /**
     * Must be filled before setupViews runs. Spinner position p above 0 maps to bankInfos.get(p -
     * 1) because position 0 is the typed-in bank entry.
     */
    List<BankInfoMeta> bankInfos;
    boolean isModify;
    String accountId;
    String userName;
    String bankName;
    String cardNo;
    String certId;
    boolean changed;
    /**
     * Kept apart from the typed code and sent with it on bind; saved in onSaveInstanceState so it
     * survives recreation.
     */
    String verifyCode;
    /**
     * Seconds left on the send button, set by startCountdown before the first tick is posted.
     */
    int countdownSeconds;
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread where the button can be
     * touched.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final VerifyCodeCountdown countdown = new VerifyCodeCountdown(this);

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.shop_account_card_bind);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.pay_card_bind_title);
        accountId = getIntent().getStringExtra("accountId");
        userName = getIntent().getStringExtra("userName");
        bankName = getIntent().getStringExtra("bankName");
        cardNo = getIntent().getStringExtra("cardNo");
        certId = getIntent().getStringExtra("certId");
        isModify = accountId != null;
        findViewById(R.id.lay_card_bind).setOnTouchListener(new HideKeyboardTouchListener(this));
        new OrderRequester(((ZhiyueApplication) getApplication()).getApi()).loadBanks(new BankInfoLoadCallback(this, savedInstanceState));
    }

    /** The bank list (first "another bank", typed in) and the form, once the banks are loaded. */
    void setupViews(Bundle state) {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.pay_card_other_bank));
        // Preselects the bank named in the extras. With names [other, A, B] and bankName B,
        // selected becomes 2. No match, or a null bankName, keeps 0.
        int selected = 0;
        for (BankInfoMeta bank : bankInfos) {
            names.add(bank.getName());
            if (bank.getName().equals(bankName)) {
                selected = names.size() - 1;
            }
        }
        final Spinner spinner = (Spinner) findViewById(R.id.spinner_bank);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(new BankItemSelectedListener(this));
        // Only a recreated activity has state; a fresh start leaves verifyCode as it is.
        if (state != null) {
            verifyCode = state.getString("verifyCode");
        }
        // Shows the account as the extras gave it, not as the form holds it.
        updateAccountView(accountId, userName, bankName, cardNo, certId);
        findViewById(R.id.btn_send_verify_code).setOnClickListener(new SendVerifyCodeClickListener(this));
        findViewById(R.id.text_verify_phone).setOnClickListener(new VerifyPhoneClickListener(this));
        findViewById(R.id.btn_change_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.show(getActivity(), getLayoutInflater(), getString(R.string.pay_change_phone),
                        getString(R.string.pay_change_phone_message), null, true, new VerifyPhoneOptionClickListener(ShopAccountCardBindActivity.this));
            }
        });
        findViewById(R.id.btn_card_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = spinner.getSelectedItemPosition();
                // Position 0 means the bank is typed in, so its name comes from the text field;
                // position p otherwise takes bankInfos entry p - 1.
                String bank = position == 0 ? text(R.id.edit_card_bank_info) : bankInfos.get(position - 1).getName();
                String name = text(R.id.edit_card_user_name);
                String card = text(R.id.edit_card_no);
                String code = text(R.id.edit_verify_code);
                // text trims each value, so input of only spaces reaches this check as an empty
                // string.
                if (StringUtils.isBlank(bank) || StringUtils.isBlank(name) || StringUtils.isBlank(card) || StringUtils.isBlank(code)) {
                    showToastRes(R.string.pay_card_incomplete);
                    return;
                }
                // The callback is given the name, bank and card exactly as sent.
                new OrderRequester(((ZhiyueApplication) getApplication()).getApi()).bindAccount(accountId, name, bank,
                        card, verifyCode, code, new BindAccountCallback(ShopAccountCardBindActivity.this, name, bank, card));
            }
        });
    }

    String text(int id) {
        // Trims the field's text; the id must belong to an EditText or the cast fails.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupViews reads this back from the state handed to the bank callback.
        outState.putString("verifyCode", verifyCode);
    }

    /**
     * Only the last four characters of cardNo are shown. "12345678" gives "5678", and a
     * 3-character card is shown whole because the start is clamped at 0. A blank cardNo shows the
     * no-card text.
     */
    void updateAccountView(String accountId, String userName, String bankName, String cardNo, String certId) {
        ((TextView) findViewById(R.id.text_account_info)).setText(StringUtils.isBlank(cardNo)
                ? getString(R.string.pay_card_none)
                : getString(R.string.pay_card_info, userName, bankName, cardNo.substring(Math.max(0, cardNo.length() - 4))));
    }

    /** Counts down from the seconds on the send button, which can't be tapped until the end. */
    void startCountdown(int seconds) {
        // The button is disabled and greyed before the first tick. Removing queued ticks first
        // keeps a repeat call from running two countdowns at once.
        countdownSeconds = seconds;
        View button = findViewById(R.id.btn_send_verify_code);
        button.setClickable(false);
        button.setBackgroundColor(Color.LTGRAY);
        handler.removeCallbacks(countdown);
        handler.post(countdown);
    }

    void scheduleCountdown() {
        // Queues the countdown runnable again one second from now; startCountdown's first post
        // runs at once.
        handler.postDelayed(countdown, 1000);
    }

    @Override
    public void finish() {
        // Set before super.finish so the result is in place when the activity closes.
        if (changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so none runs against the views of a destroyed activity.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }
}
