/*
 * Opens the VIP login agreement page through BrowserLauncher, titled with the vip_login_protocol
 * string, when its link is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.launcher.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipProtocolClickListener implements View.OnClickListener {
    final PhoneBindingController controller;

    VipProtocolClickListener(PhoneBindingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The address is a fixed constant in this call, and the boolean flags and null argument
        // are passed through to BrowserLauncher unchanged.
        BrowserLauncher.open(controller.activity,
                controller.activity.getString(R.string.vip_login_protocol),
                "http://portal.example/app/mp", false, false, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
