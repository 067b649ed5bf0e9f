package com.drateto.function;

import android.app.DatePickerDialog;
import android.view.View;

/** Opens the date picker for the calculation date, titled with the picked date and the expiry. */
class DateEditClickListener implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;

	DateEditClickListener(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!fragment.queried) {
			return;
		}
		fragment.datePickerDialog = new DatePickerDialog(fragment.activity, fragment.dateSetListener,
				fragment.pickYear, fragment.pickMonth, fragment.pickDay);
		fragment.updateDialogTitle(fragment.pickYear, fragment.pickMonth, fragment.pickDay);
		fragment.datePickerDialog.show();
	}
}
