/*
 * Shows or hides the manual bank-info edit field according to which entry of the bank spinner is
 * selected.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ShopAccountCardBindActivity activity;

	BankItemSelectedListener(ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
		// Position 0 keeps the edit field visible, and any other position hides it. INVISIBLE
		// keeps the field's layout space, so the rest of the form does not shift when the
		// selection changes.
		if (position != 0) {
			activity.findViewById(R.id.edit_card_bank_info).setVisibility(View.INVISIBLE);
		} else {
			activity.findViewById(R.id.edit_card_bank_info).setVisibility(View.VISIBLE);
		}
		NBSEventTraceEngine.onItemSelectedExit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// With no selection the field is shown, the same as for position 0. This handler has no
		// trace enter/exit calls around it.
		activity.findViewById(R.id.edit_card_bank_info).setVisibility(View.VISIBLE);
	}
}
