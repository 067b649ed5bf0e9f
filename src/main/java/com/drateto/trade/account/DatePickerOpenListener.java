/*
 * Opens the custom date picker on the account detail screen, starting at the values 1980, 6, 1,
 * and routes the chosen date through DatePickerResultListener back into the fragment.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class DatePickerOpenListener implements View.OnClickListener {

	final CaAccountDetailFragment fragment;

	DatePickerOpenListener(CaAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);

		new CustomDatePickerDialog(fragment.activity, new DatePickerResultListener(this), 1980, 6, 1).show();
	}
}
