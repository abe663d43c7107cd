/*
 * Dismisses the dialog it was built with when tapped. The event trace engine's enter and exit
 * calls bracket the click, so the dismissal is recorded as one click event.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** Closes the search dialog. */
@NBSInstrumented
class SearchCancelClickListener implements View.OnClickListener {
    final RegionSearchDialog searchDialog;
    final Dialog dialog;

    SearchCancelClickListener(RegionSearchDialog searchDialog, Dialog dialog) {
        this.searchDialog = searchDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
