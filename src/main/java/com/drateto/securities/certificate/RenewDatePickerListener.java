/*
 * Copies a picked date into the flow reached through holder.owner, setting all three fields before
 * updateDateText so the text shows one consistent date; monthOfYear is stored exactly as reported.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class RenewDatePickerListener implements OnDateSetListener {

	final BirthdayPickerListener holder;
    RenewDatePickerListener(BirthdayPickerListener base) {
        this.holder = base;
    }
	
	@Override
	public void onDateSet(CustomDatePicker view, int year, int monthOfYear, int dayOfMonth) {
		holder.owner.year = year;
		holder.owner.month = monthOfYear;
		holder.owner.day = dayOfMonth;
		holder.owner.updateDateText();
	}
}
