/*
 * Opens the custom date picker for the good-till date, starting from the fragment's stored
 * calendar. If no calendar exists yet, addMonthsToCalendar is called first with the limit from
 * getGtcDateLimit. The same limit is passed to DatePickerResultListener, which checks the chosen
 * date against it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener2 implements View.OnClickListener {

    final OrderFragment3 fragment;

    DatePickerClickListener2(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int limitMonths = this.fragment.getGtcDateLimit();
        // The limit is read on every click, even when the calendar already exists, because the
        // result listener needs it.
        if (this.fragment.calendar == null) {
            this.fragment.addMonthsToCalendar(limitMonths);
        }
        // MONTH is zero-based.
        int year = this.fragment.calendar.get(Calendar.YEAR);
        int month = this.fragment.calendar.get(Calendar.MONTH);
        int day = this.fragment.calendar.get(Calendar.DAY_OF_MONTH);
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(
                this.fragment.getActivity(), new DatePickerResultListener(this, limitMonths), year, month, day);
        dialog.show();
    }
}
