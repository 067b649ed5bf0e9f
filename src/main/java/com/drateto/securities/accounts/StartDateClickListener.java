/*
 * Opens a date picker for the query's start date. It starts at yesterday, or at the saved start
 * date when the account keeps its date period. StartDateSetListener carries the picked date back
 * to the owner.
 */
package com.drateto.securities.accounts;

import android.view.View;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener{
	final AccountDialog owner ;
	StartDateClickListener(final AccountDialog d) {
		owner = d ;
	}
	@Override
	public void onClick(View v) {
		Calendar eday = Calendar.getInstance();
		eday.add(Calendar.DAY_OF_MONTH, -1); 
		int year = eday.get(Calendar.YEAR);
		int month = eday.get(Calendar.MONTH);
		int day = eday.get(Calendar.DAY_OF_MONTH);
		CustomDatePickerDialog dialog = new CustomDatePickerDialog(owner.activity, new StartDateSetListener(this), year, month, day);
		if(owner.accInfo.isAccountSaveDatePeriod()){
			if(owner.accInfo.getAccountsSavedDate("S")!=null){
				String yyyyMMdd = SpinnerLayoutBuilder.formatDigitDate(owner.accInfo.getAccountsSavedDate("S"));
				String sepa[]=yyyyMMdd.split("-");
				// The picker counts months from zero, as Calendar does, so month 05 from the
				// yyyy-MM-dd text is passed as 4.
				dialog.setDate(Integer.parseInt(sepa[0]), Integer.parseInt(sepa[1])-1, Integer.parseInt(sepa[2]));
				dialog.onDateChanged(null, Integer.parseInt(sepa[0]), Integer.parseInt(sepa[1])-1,  Integer.parseInt(sepa[2]));
			}
		}
		dialog.show();
	}
}
