package com.drateto.securities.accounts;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class EndDateSetListener implements OnDateSetListener {
	final EndDateClickListener this$0 ;
	EndDateSetListener(final EndDateClickListener d) {
		this$0 = d ;
	}
	@Override
	public void onDateSet(CustomDatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picked date is stored on the dialog and applied to the end date only. The start date
		// is left unchanged.
		this$0.this$0.calYear=year;
		this$0.this$0.calMonth=monthOfYear;
		this$0.this$0.calDay=dayOfMonth;
		this$0.this$0.setDefaultDate("E");
	}
			
}
