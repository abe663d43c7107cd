/*
 * Chooses what a tap on the publish button opens from the model's current user: the login screen,
 * the phone binding screen, or the publish screen for the navigation manager's clip.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.helper.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The publish button: a post needs a signed-in user (asked with request 200) with a phone (bound with request 201). */
@NBSInstrumented
class PublishClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    PublishClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        User user = controller.zhiyueModel.getUser();
        // An anonymous user counts as signed out, and this check runs first so a phone is asked
        // for only from a real user.
        if (user == null || user.isAnonymous()) {
            VipLoginActivity.startForResult(controller.getActivity(), 200);
        } else if (StringUtils.isBlank(user.getPhone())) {
            // A phone that StringUtils.isBlank rejects opens binding with an empty value and the
            // mode "bind".
            VipBindPhoneActivity.start(controller.getActivity(), 201, "", "bind");
        } else {
            PublishLauncher.open(controller.getActivity(), "", controller.getNavManager().getClipId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
