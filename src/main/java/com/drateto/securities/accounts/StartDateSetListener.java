package com.drateto.securities.accounts;

import android.view.View;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class StartDateSetListener implements OnDateSetListener {
	final StartDateClickListener this$0 ;
	StartDateSetListener(final StartDateClickListener d) {
		this$0 = d ;
	}
	@Override
	public void onDateSet(CustomDatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// If the view with id 4 is found and hidden, the end date is set to the same picked date
		// as the start.
		View eLayout=this$0.this$0.queryLayout.findViewById(4);
		// The picked date is stored on the dialog before setDefaultDate("S") is called.
		this$0.this$0.calYear=year;
		this$0.this$0.calMonth=monthOfYear;
		this$0.this$0.calDay=dayOfMonth;
		this$0.this$0.setDefaultDate("S");
		if(eLayout!=null && eLayout.getVisibility()==View.GONE)
			this$0.this$0.setDefaultDate("E");	
	}
}
