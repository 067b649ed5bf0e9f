package com.drateto.function;

import android.view.View;

/** The calendar icon beside the date field opens the same date picker as the field. */
class DateImageClickListener implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;

	DateImageClickListener(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		new DateEditClickListener(fragment).onClick(fragment.dateEdit);
	}
}
