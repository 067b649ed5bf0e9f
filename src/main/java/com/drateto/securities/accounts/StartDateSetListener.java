/*
 * Stores the picked start date in the owner's calendar fields and applies it as the start date.
 * When the end block with id 4 is hidden, as in single-date mode, the same date is also applied as
 * the end date, so both ends of the query match.
 */
package com.drateto.securities.accounts;

import android.view.View;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class StartDateSetListener implements OnDateSetListener {
	final StartDateClickListener clickListener ;
	StartDateSetListener(final StartDateClickListener d) {
		clickListener = d ;
	}
	@Override
	public void onDateSet(CustomDatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		View eLayout=clickListener.owner.queryLayout.findViewById(4);
		clickListener.owner.calYear=year;
		clickListener.owner.calMonth=monthOfYear;
		clickListener.owner.calDay=dayOfMonth;
		clickListener.owner.setDefaultDate("S");
		if(eLayout!=null && eLayout.getVisibility()==View.GONE)
			clickListener.owner.setDefaultDate("E");	
	}
}
