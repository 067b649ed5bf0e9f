/*
 * Receives the date chosen in the picker, stores year, month and day on the fragment exactly as
 * the picker gives them, then calls showDate so the fragment redisplays it.
 */
package com.drateto.trade.account;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class DatePickerResultListener implements OnDateSetListener {

	final DatePickerOpenListener opener;

	DatePickerResultListener(DatePickerOpenListener opener) {
		this.opener = opener;
	}

	@Override
	public void onDateSet(CustomDatePicker view, int year, int month, int dayOfMonth) {
		opener.fragment.year = year;
		opener.fragment.month = month;
		opener.fragment.day = dayOfMonth;
		opener.fragment.showDate();
	}
}
