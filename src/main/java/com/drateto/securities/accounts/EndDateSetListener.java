/*
 * Takes the end date picked in the dialog, writes year, zero-based month and day into the owner's
 * calendar fields, and then has the owner apply them as the end date through setDefaultDate("E").
 */
package com.drateto.securities.accounts;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class EndDateSetListener implements OnDateSetListener {
	final EndDateClickListener clickListener ;
	EndDateSetListener(final EndDateClickListener d) {
		clickListener = d ;
	}
	@Override
	public void onDateSet(CustomDatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		clickListener.owner.calYear=year;
		clickListener.owner.calMonth=monthOfYear;
		clickListener.owner.calDay=dayOfMonth;
		clickListener.owner.setDefaultDate("E");
	}
			
}
