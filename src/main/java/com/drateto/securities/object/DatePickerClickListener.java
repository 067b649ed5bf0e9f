/*
 * Click handler that opens a CustomDatePickerDialog for a text field, starting on yesterday's
 * date. The mode comes from the shared SpinnerLayoutBuilder.dateTags array: element 0 selects the
 * layout and element 3, when not empty, limits the year range. Modes 1 and 2 reload a full
 * year-month-day from the field. Modes 3 and 4 change which fields are visible and may set a
 * range. Modes 5 and 6 hide a field chosen by locale, may set a range and load a year from the
 * field.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {
	final Context context;
	final TextView dateField;

	DatePickerClickListener(Context context, TextView dateField) {
		this.context = context;
		this.dateField = dateField;
	}

	@Override
	public void onClick(View v) {

		Calendar mcurrentDate2 = Calendar.getInstance();
		// Moving back one day lets Calendar roll the month and year as needed, so on the first day
		// of a year the picker opens on the last day of the previous year.
		mcurrentDate2.add(Calendar.DATE , -1) ;
		int mYear2 = mcurrentDate2.get(Calendar.YEAR);
		int mMonth2 = mcurrentDate2.get(Calendar.MONTH);
		int mDay2 = mcurrentDate2.get(Calendar.DAY_OF_MONTH);

		CustomDatePickerDialog mDatePicker2 = new CustomDatePickerDialog(
				context, new DateChangedListener(this), mYear2, mMonth2, mDay2);
		boolean hasMinYear = false;
		int minYear = 0;
		// An empty element 3 means no range is applied. A non-numeric value makes parseInt throw
		// NumberFormatException before the dialog is shown.
		if (!TextUtils.isEmpty(SpinnerLayoutBuilder.dateTags[3])) {
			hasMinYear = true;
			minYear = Integer.parseInt(SpinnerLayoutBuilder.dateTags[3]);
		}

		// Modes 1 and 2 expect the field text as year-month-day joined by hyphens. A text ending
		// in -03-15 gives month index 2 and day 15, because Calendar months count from 0. Text
		// with fewer than three parts throws.
		if (SpinnerLayoutBuilder.dateTags[0].equals("1")
				|| SpinnerLayoutBuilder.dateTags[0].equals("2")) {
			String[] splitStr = dateField
					.getText()
					.toString()
					.split("-");
			mDatePicker2.setDate(Integer.parseInt(splitStr[0]),
					Integer.parseInt(splitStr[1]) - 1,
					Integer.parseInt(splitStr[2]));
			mDatePicker2.onDateChanged(null,
					Integer.parseInt(splitStr[0]),
					Integer.parseInt(splitStr[1]) - 1,
					Integer.parseInt(splitStr[2]));
		} else if (SpinnerLayoutBuilder.dateTags[0].equals("3")
				|| SpinnerLayoutBuilder.dateTags[0].equals("4")) {
			mDatePicker2.setFieldsVisible(true, true, false);
			if (hasMinYear) {
				Calendar temp = Calendar.getInstance();
				// In this mode the limit is subtracted in months, so the lower bound depends on
				// today. With 6, a current month of March gives last year as the lower year, while
				// September gives the current year.
				temp.add(Calendar.MONTH, 0 - minYear);
				mDatePicker2.setRange(temp.get(Calendar.YEAR), mYear2);
				mDatePicker2.setDate(mYear2, mMonth2, mDay2);
			}
		} else if (SpinnerLayoutBuilder.dateTags[0].equals("5")
				|| SpinnerLayoutBuilder.dateTags[0].equals("6")) {
			// The hidden field depends on the device locale's country: US hides Calendar.MONTH,
			// and every other country passes 3.
			String lan = context.getResources().getConfiguration().locale.getCountry();
			Calendar.getInstance();
			if (lan.equals("US")) {
				mDatePicker2.setHiddenFields(Calendar.MONTH);
			} else {
				mDatePicker2.setHiddenFields(3);
			}

			if (hasMinYear) {
				// Here the limit counts years including the current one, so a value of 5 with
				// current year Y allows Y-4 through Y.
				mDatePicker2.setRange(mYear2 - minYear + 1, mYear2);
			}

			// the field holds only a year here
			mDatePicker2.setDate(Integer.parseInt(dateField.getText().toString()), 2, 5);
		}
		mDatePicker2.show();
	}
}
