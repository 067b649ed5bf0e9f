/*
 * Switches the fragment to income mode. It swaps the two buttons' styles, persists the flag, and
 * then either reposts the cached incomeDealer as message 0 or requests fresh data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class IncomeTabClick implements View.OnClickListener {
	final NativeBrokerageFragment owner;

	IncomeTabClick(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public void onClick(View v) {
		owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		owner.incomeButton.setTextColor(-1973791);
		owner.yearButton.setTextColor(-6050126);
		owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.incomeMode = true;
		// Stored under TAG + "income_or_year"; YearTabClick writes the same key with false.
		owner.setBoolean(NativeBrokerageFragment.TAG + "income_or_year", owner.incomeMode);

		// Cached data is reused only when subjectIndex is 0 and incomeDealer exists; otherwise a
		// detail request is made when AppState.isUseRdx() is true and a summary request otherwise.
		if (owner.subjectIndex == 0) {
			if (owner.incomeDealer != null) {
				Message msg = owner.handler.obtainMessage();
				msg.obj = owner.incomeDealer;
				msg.what = 0;
				owner.handler.sendMessage(msg);
			} else {
				if (AppState.isUseRdx()) {
					owner.requestDealerDetail();
				} else {
					owner.requestDealerSummary();
				}
			}
		} else {
			if (AppState.isUseRdx()) {
				owner.requestDealerDetail();
			} else {
				owner.requestDealerSummary();
			}
		}
	}

}
