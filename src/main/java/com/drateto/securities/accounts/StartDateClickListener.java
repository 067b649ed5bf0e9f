package com.drateto.securities.accounts;

import android.view.View;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener{
	final AccountDialog this$0 ;
	StartDateClickListener(final AccountDialog d) {
		this$0 = d ;
	}
	@Override
	public void onClick(View v) {
		// The picker opens on yesterday. Calendar months are 0-based, as the picker expects.
		Calendar eday = Calendar.getInstance();
		eday.add(Calendar.DAY_OF_MONTH, -1); 
		int year = eday.get(Calendar.YEAR);
		int month = eday.get(Calendar.MONTH);
		int day = eday.get(Calendar.DAY_OF_MONTH);
		CustomDatePickerDialog dialog = new CustomDatePickerDialog(this$0.activity, new StartDateSetListener(this), year, month, day);
		if(this$0.accInfo.isAccountSaveDatePeriod()){
			if(this$0.accInfo.getAccountsSavedDate("S")!=null){
				// A saved start date is split on "-" as yyyy-MM-dd, and its month is reduced by 1,
				// so month 03 becomes 2.
				String yyyyMMdd = SpinnerLayoutBuilder.formatDigitDate(this$0.accInfo.getAccountsSavedDate("S"));
				String sepa[]=yyyyMMdd.split("-");
				dialog.setDate(Integer.parseInt(sepa[0]), Integer.parseInt(sepa[1])-1, Integer.parseInt(sepa[2]));
				dialog.onDateChanged(null, Integer.parseInt(sepa[0]), Integer.parseInt(sepa[1])-1,  Integer.parseInt(sepa[2]));
			}
		}
		dialog.show();
	}
}
