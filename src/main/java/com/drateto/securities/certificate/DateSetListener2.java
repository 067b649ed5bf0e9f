/*
 * Receives the date picked in the dialog that DatePickerClickListener2 opens, stores year, month
 * and day on the ChcaOrder behind it, then calls fillDateField to show them.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class DateSetListener2 implements OnDateSetListener {
    final DatePickerClickListener2 owner;

    DateSetListener2(DatePickerClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(CustomDatePicker view, int year, int monthOfYear, int dayOfMonth) {
        owner.owner.year = year;
        owner.owner.month = monthOfYear;
        owner.owner.day = dayOfMonth;
        owner.owner.fillDateField();
    }
}
