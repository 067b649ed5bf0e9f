/*
 * Opens a date picker preset to the fragment's calendar. When no calendar is set yet, it first
 * seeds one through shiftCalendar with the GTC month limit, and it gives the same limit to the
 * DatePickedListener that validates the pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final GoOrderFragment fragment;
    DatePickerClickListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int monthLimit = fragment.gtcDateLimit();
        // shiftCalendar has to leave calendar non-null, because its fields are read right after.
        if(fragment.calendar == null)
            fragment.shiftCalendar(monthLimit);
        int year = fragment.calendar.get(Calendar.YEAR);
        int month = fragment.calendar.get(Calendar.MONTH);
        int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);

        CustomDatePickerDialog dp = new CustomDatePickerDialog(
                fragment.getActivity(),
                new DatePickedListener(this, monthLimit),
                year, month, day);
        dp.show();
    }
}
