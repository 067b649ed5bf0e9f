/*
 * Opens a custom date picker when the birthday field is clicked.
 */
package com.drateto.securities.certificate;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

// 輸入出生日期彈跳視窗
class BirthdayPickerListener implements View.OnClickListener
{
	final CertificateFlow owner; 
	
	BirthdayPickerListener(CertificateFlow s)
	{
		owner = s;
	}
	
	public void onClick(View v)
	{
		Calendar maxDate = Calendar.getInstance();				
		maxDate.add(Calendar.DATE, -1);
		// The picker opens at 1980 with month index 6 and day 1, and its choice goes to a
		// RenewDatePickerListener that keeps this listener as owner.
		CustomDatePickerDialog datePicker = new CustomDatePickerDialog(owner.dialogHost.getActivity(), 
				new RenewDatePickerListener(this), 1980, 6, 1);				
		datePicker.show();
	}
}
