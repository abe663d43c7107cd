/*
 * Checks the entered phone number and asks the binding controller to send a verification code. The
 * text is normalized and checked for phone format, then the controller's canSendCode decides
 * whether a code may go out. Each refusal shows a ConfirmDialog with a fixed button label. Only an
 * accepted number updates the controller's phoneState and phone fields and triggers requestCode
 * and onCodeRequested.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendPhoneCodeClickListener implements View.OnClickListener {
    final PhoneBindingController controller;

    SendPhoneCodeClickListener(PhoneBindingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A ZhiyueActivity that refuses the click ends the handler at once. Activities of any
        // other type skip this check.
        if ((controller.activity instanceof ZhiyueActivity)
                && (!((ZhiyueActivity) controller.activity).isClickAllowed())) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Past that check the keyboard is hidden on every path, including an invalid number.
            ActivityUtils.hideSoftInput(controller.phoneEdit, controller.activity, true);
            // The format check, the canSendCode check and the stored phone all use the normalized
            // string, not the raw text.
            String phoneString = ActivityUtils
                    .normalizePhone(controller.phoneEdit.getText().toString());
            if (!StringUtils.isPhoneNumber(phoneString)) {
                ConfirmDialog.show(controller.activity,
                        controller.activity.getLayoutInflater(),
                        controller.activity.getString(R.string.phone_number_error),
                        controller.activity
                                .getString(R.string.phone_number_error_content),
                        "确定", false, false, null);
                NBSEventTraceEngine.onClickEventExit();
            } else {
                // When canSendCode refuses, a dialog is shown and no controller state changes.
                if (controller.canSendCode(phoneString)) {
                    // State and phone are set before requestCode, so both already hold this number
                    // when the request runs.
                    controller.phoneState = "waitcode";
                    controller.phone = phoneString;
                    String userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
                    controller.requestCode(phoneString, userId);
                    controller.onCodeRequested(phoneString);
                } else {
                    ConfirmDialog.show(controller.activity,
                            controller.activity.getLayoutInflater(),
                            controller.activity
                                    .getString(R.string.phone_login_fail_tomuch),
                            null, "确定", false, false, null);
                }
                // Covers both the accepted and the refused branch, so the exit call runs once per
                // tap.
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }
}
