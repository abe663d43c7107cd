/*
 * Closes the dialog it was built with whenever the clicked view fires. The dismiss call sits
 * between the instrumentation engine's click-trace enter and exit calls, so the trace covers the
 * dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
  final ArticleViewShareDialogFragment fragment;
  final Dialog dialog;

  DismissDialogClickListener(ArticleViewShareDialogFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine
        .onClickEventEnter(v,this);
    dialog.dismiss();
    NBSEventTraceEngine
        .onClickEventExit();
  }
}
