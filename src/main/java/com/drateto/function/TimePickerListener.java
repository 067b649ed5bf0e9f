/*
 * Formats the picked time as two-digit hours and minutes, stores it in lastValue and shows it on
 * timeButton.
 */
package com.drateto.function;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * TimePicker 按鈕監聽器
 */
class TimePickerListener implements TimePickerDialog.OnTimeSetListener{
	final TimePickerClickListener owner;

	TimePickerListener(TimePickerClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		String hour = "",mins = "";

		// Values below 10 get a leading zero, so 9 and 5 become "09:05", while 14 and 30 stay
		// "14:30".
		if(hourOfDay >= 10){
			hour = String.valueOf(hourOfDay);
		}else{
			hour = "0" + String.valueOf(hourOfDay);
		}

		if(minute >= 10){
			mins = String.valueOf(minute);
		}else{
			mins = "0" + String.valueOf(minute);
		}
		owner.owner.lastValue = hour + ":" + mins;
		owner.owner.timeButton.setText(hour + ":" + mins);
	}
}
