/*
 * Applies a tapped period entry. It records the index in the adapter and in selectFunctionIndex,
 * persists it, and reposts the cached dealer for the current mode as message 0 so DealerAdapter
 * rebinds to that period. It then updates the day label and dismisses dayPopup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class SubjectItemClick implements View.OnClickListener {
	final SubjectPopupAdapter owner;
	final int position;

	SubjectItemClick(SubjectPopupAdapter subjectPopupAdapter, int position) {
		this.owner = subjectPopupAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tapping the entry that is already selected does nothing, and the popup stays open.
		if (owner.selectedIndex != position) {
			owner.selectedIndex = position;
			owner.owner.selectFunctionIndex = position;
			owner.owner.setInt(NativeBrokerageFragment.TAG + "select_function_item", owner.owner.selectFunctionIndex);

			Message msg = owner.owner.handler.obtainMessage();
			if (owner.owner.incomeMode) {
				msg.obj = owner.owner.incomeDealer;
			} else {
				msg.obj = owner.owner.yearDealer;
			}
			msg.what = 0;
			owner.owner.handler.sendMessage(msg);
			owner.owner.daySpinnerText.setText(owner.owner.dealerDays[owner.selectedIndex]);

			owner.owner.dayPopup.dismiss();
		}

	}

}
