/*
 * Switches the fragment from income mode to year mode. It restyles both buttons, stores incomeMode
 * as false, then either reposts the cached yearDealer as message 0 or requests new data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class YearTabClick implements View.OnClickListener {
	final NativeBrokerageFragment owner;

	YearTabClick(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public void onClick(View v) {
		owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		owner.yearButton.setTextColor(-1973791);
		owner.incomeButton.setTextColor(-6050126);
		owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.incomeMode = false;
		// Shares the TAG + "income_or_year" key with IncomeTabClick; false here marks year mode.
		owner.setBoolean(NativeBrokerageFragment.TAG + "income_or_year", owner.incomeMode);

		// Only subjectIndex 0 with an existing yearDealer reuses the cache; otherwise a detail
		// request is made when AppState.isUseRdx() is true and a summary request otherwise.
		if (owner.subjectIndex == 0) {
			if (owner.yearDealer != null) {
				Message msg = owner.handler.obtainMessage();
				msg.obj = owner.yearDealer;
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
