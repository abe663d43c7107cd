/*
 * Empties the phone number box of the binding controller when its clear control is tapped, between
 * the click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPhoneInputClickListener implements View.OnClickListener {
    final PhoneBindingController controller;

    ClearPhoneInputClickListener(PhoneBindingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Writes through the controller's phoneEdit field, so the box that the send-code listener
        // reads is emptied.
        controller.phoneEdit.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
