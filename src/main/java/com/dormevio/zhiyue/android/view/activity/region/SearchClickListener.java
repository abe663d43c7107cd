/*
 * Runs the dialog's region search with the keyword field, the dialog's lbs and adapter, and false
 * as the last argument. This is the same call the enter-key listener makes. Trace engine enter and
 * exit calls wrap it as one click event.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The search button: searches the regions for the typed keyword. */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final RegionSearchDialog searchDialog;
    final EditText keyEditText;

    SearchClickListener(RegionSearchDialog searchDialog, EditText keyEditText) {
        this.searchDialog = searchDialog;
        this.keyEditText = keyEditText;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        searchDialog.searchRegions(keyEditText, searchDialog.lbs, searchDialog.adapter, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
