/*
 * Opens a date picker for the query's end date. It starts at yesterday, or at the saved end date
 * when the account keeps its date period. The picked date reaches the owner through
 * EndDateSetListener.
 */
package com.drateto.securities.accounts;

import android.view.View;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class EndDateClickListener implements View.OnClickListener{
	final AccountDialog owner;
	EndDateClickListener(final AccountDialog d) {
		owner = d ;
	}
	@Override
	public void onClick(View v) {
		Calendar sday = Calendar.getInstance();
		// Yesterday is the default, so opening on the first of a month shows the last day of the
		// previous month.
		sday.add(Calendar.DAY_OF_MONTH, -1); 
		int year = sday.get(Calendar.YEAR);
		int month = sday.get(Calendar.MONTH);
		int day = sday.get(Calendar.DAY_OF_MONTH);
		CustomDatePickerDialog dialog = new CustomDatePickerDialog(owner.activity, new EndDateSetListener(this), year, month, day);
		if(owner.accInfo.isAccountSaveDatePeriod()){
			if(owner.accInfo.getAccountsSavedDate("E")!=null){
				String yyyyMMdd = SpinnerLayoutBuilder.formatDigitDate(owner.accInfo.getAccountsSavedDate("E"));
				String sepa[]=yyyyMMdd.split("-");
				// The saved date is formatted as yyyy-MM-dd and split. The month is lowered by one
				// because the picker counts months from zero, as Calendar does, so month 05 is
				// passed as 4.
				dialog.setDate(Integer.parseInt(sepa[0]), Integer.parseInt(sepa[1])-1, Integer.parseInt(sepa[2]));
				dialog.onDateChanged(null, Integer.parseInt(sepa[0]), Integer.parseInt(sepa[1])-1,  Integer.parseInt(sepa[2]));
			
			}
		}
		dialog.show();
	}
}
