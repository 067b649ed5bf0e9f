/*
 * Date-picker callback that stores the chosen date in the fragment and writes it into the date
 * field as yyyy-MM-dd. A date later than the warrant's expiry is replaced by the expiry date, and
 * a toast shows the warning.
 */
package com.drateto.function;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	final WarrantCalculatorFragment fragment;
	DatePickerListener(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		fragment.pickYear = year;
		fragment.pickMonth = monthOfYear;
		fragment.pickDay = dayOfMonth;
		String month, day;
		// monthOfYear is zero-based, so 1 is added before padding; month index 2 and day 5 give 03
		// and 05.
		if ((fragment.pickMonth + 1) < 10) {
			month = "0" + String.valueOf(fragment.pickMonth + 1);
		} else {
			month = String.valueOf(fragment.pickMonth + 1);
		}
		if (fragment.pickDay < 10) {
			day = "0" + String.valueOf(fragment.pickDay);
		} else {
			day = String.valueOf(fragment.pickDay);
		}
		// A result of 1 means the chosen date is later than expiry.
		if (WarrantCalculatorFragment.compareDates(fragment.pickYear + "-" + month + "-" + day, fragment.expiryDate) == 1) {
			fragment.dateEdit.setText(fragment.expiryDate);
			Toast.makeText(fragment.activity, "設定日期超過到期日:" + fragment.expiryDate, Toast.LENGTH_LONG).show();
		} else {
			fragment.dateEdit.setText(fragment.pickYear + "-" + month + "-" + day);
		}
	}
}
