/*
 * Receives the score task list response and passes its data to the controller's headline setup
 * only when every check passes.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskListMain;

import java.io.IOException;

/** The user's score tasks loaded: the headline's task widget shows them. */
class ScoreTaskCallback extends com.okhttplib.a.e<ScoreTaskListMain> {
    final DistrictMenuWithFeedController controller;

    ScoreTaskCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        ScoreTaskListMain tasks = (ScoreTaskListMain) response.getData();
        // Setup runs only if response.aml() is true, the body is present, its code is 0 and it
        // carries data; in any other case nothing happens.
        if (response.aml() && tasks != null && tasks.getCode() == 0 && tasks.getData() != null) {
            controller.setupHeadline(tasks.getData());
        }
    }

    @Override
    public Class<ScoreTaskListMain> parserResultBean() {
        return ScoreTaskListMain.class;
    }
}
