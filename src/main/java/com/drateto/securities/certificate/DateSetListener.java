/*
 * Stores the picked year, month and day on the certificate handler, then calls
 * updateBirthdayField. The month is kept exactly as the picker reports it, and
 * DatePickerClickListener seeds that value from the zero-based Calendar.MONTH.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class DateSetListener implements OnDateSetListener {
    final DatePickerClickListener owner;

    DateSetListener(DatePickerClickListener a) {
        owner = a;
    }

    @Override
    public void onDateSet(CustomDatePicker picker, int year, int month, int day) {
        owner.owner.year = year;
        owner.owner.month = month;
        owner.owner.day = day;
        owner.owner.updateBirthdayField();
    }
}
