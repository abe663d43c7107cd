package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone binding form: the phone number, the button that asks for an SMS code, and one box for
 * each digit of the code. Once every box holds its digit the phone is bound, and the screen
 * answers RESULT_OK.
 */
class PhoneBindingController {
    /** How many codes one number may be sent from this screen. */
    static final int MAX_CODE_REQUESTS = 3;
    /**
     * The code has one digit for each of these boxes, and they take focus in this order. Four ids
     * means a four-character code.
     */
    static final int[] CODE_INPUT_IDS = {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4};

    final Activity activity;
    final EditText phoneEdit;
    final List<EditText> codeInputs = new ArrayList<>();
    /**
     * Counts the codes requested for each phone number. The count lives only as long as this
     * controller.
     */
    final Map<String, Integer> codeRequests = new HashMap<>();
    /**
     * Binding is only attempted while this is "waitcode". It becomes "bound" once the backend
     * accepts the code.
     */
    String phoneState = "input";
    /**
     * The number that bindPhone sends along with the code.
     */
    String phone;

    PhoneBindingController(Activity activity, String phone) {
        this.activity = activity;
        phoneEdit = (EditText) activity.findViewById(R.id.phone_input);
        if (StringUtils.isNotBlank(phone)) {
            phoneEdit.setText(phone);
        }
        activity.findViewById(R.id.btn_clear_phone).setOnClickListener(new ClearPhoneInputClickListener(this));
        activity.findViewById(R.id.btn_send_code).setOnClickListener(new SendPhoneCodeClickListener(this));
        activity.findViewById(R.id.vip_protocol).setOnClickListener(new VipProtocolClickListener(this));
        for (int id : CODE_INPUT_IDS) {
            final EditText input = (EditText) activity.findViewById(id);
            input.setOnKeyListener(new BackspaceClearKeyListener(this));
            // Only non-empty text moves things on. Clearing the boxes in onCodeRequested therefore
            // neither moves focus nor tries to bind.
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        onDigitEntered(input);
                    }
                }
            });
            codeInputs.add(input);
        }
    }

    /** False once the number has been sent MAX_CODE_REQUESTS codes. */
    boolean canSendCode(String phone) {
        Integer count = codeRequests.get(phone);
        return count == null || count < MAX_CODE_REQUESTS;
    }

    /** Asks the backend to send the code; a refusal shows its message. */
    void requestCode(final String phone, final String userId) {
        Integer count = codeRequests.get(phone);
        // The count goes up before the request goes out, so a failed request still uses one of the
        // MAX_CODE_REQUESTS. After three calls for a number, canSendCode returns false for it.
        codeRequests.put(phone, count == null ? 1 : count + 1);
        new ActionCallbacks<ActionMessage>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().requestPhoneCode(phone, userId);
            }
        }.setCallback(new ErrorToastCallback()).execute();
    }

    /** Shows the code boxes, with the number the code goes to, and moves to the first box. */
    void onCodeRequested(String phone) {
        activity.findViewById(R.id.code_layout).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.code_hint)).setText(activity.getString(R.string.code_sent, phone));
        for (EditText input : codeInputs) {
            input.setText("");
        }
        // This needs at least one box; CODE_INPUT_IDS gives four.
        codeInputs.get(0).requestFocus();
    }

    /** The code box before v; the first box for the first. */
    TextView previousInputOf(View v) {
        // A view that is not a code box has index -1. max(-2, 0) then gives the first box.
        return codeInputs.get(Math.max(codeInputs.indexOf(v) - 1, 0));
    }

    /** Moves the focus from the focused code box to the one before it. */
    void moveToPreviousInput() {
        // The loop starts at 1 because the first box has no box before it, so focus stays put
        // there.
        for (int i = 1; i < codeInputs.size(); i++) {
            if (codeInputs.get(i).isFocused()) {
                codeInputs.get(i - 1).requestFocus();
                return;
            }
        }
    }

    void onDigitEntered(EditText input) {
        int index = codeInputs.indexOf(input);
        // Each box but the last only passes focus to the next one. Only a digit typed in the last
        // box checks the whole code.
        if (index < codeInputs.size() - 1) {
            codeInputs.get(index + 1).requestFocus();
            return;
        }
        StringBuilder code = new StringBuilder();
        for (EditText box : codeInputs) {
            code.append(box.getText());
        }
        // The joined text must be exactly as long as there are boxes (4 characters). Anything
        // shorter waits for more input.
        if ("waitcode".equals(phoneState) && code.length() == codeInputs.size()) {
            bindPhone(phone, code.toString());
        }
    }

    void bindPhone(final String phone, final String code) {
        new ActionCallbacks<ActionMessage>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().bindPhone(phone, code);
            }
        }.setCallback(new ErrorToastCallback() {
            @Override
            public void handle(Exception e, ActionMessage message, int extra) {
                // The toast comes first, both for an error and for the backend's message, before
                // the screen closes.
                super.handle(e, message, extra);
                if (e == null) {
                    // Success here means no exception was thrown.
                    phoneState = "bound";
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }).execute();
    }

    /** Shows a failed request's error, or the backend's message for one that went through. */
    class ErrorToastCallback implements ActionCallbacks.ActionCallback<ActionMessage> {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, ActionMessage message, int extra) {
            if (e != null) {
                ToastUtils.showError(activity, e);
            } else {
                ToastUtils.show(activity, message.getMessage());
            }
        }
    }
}
