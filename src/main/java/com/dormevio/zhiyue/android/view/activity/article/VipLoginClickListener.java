/*
 * Confirms the login prompt shown for an anonymous user's 'f' article link by starting the VIP
 * login screen for a result under ArticleActivityView.REQUEST_LOGIN.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements ConfirmDialog.ConfirmDialogListener {

	final ArticleWebViewClient webClient;
	VipLoginClickListener(ArticleWebViewClient webClient) {
		this.webClient = webClient;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The link's id was stored in articleView.orderId before this dialog was shown, and the
		// login result comes back under the request code passed here.
		VipLoginActivity
		.startForResult(
                webClient.host.articleView.getActivity(),
				ArticleActivityView.REQUEST_LOGIN);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
