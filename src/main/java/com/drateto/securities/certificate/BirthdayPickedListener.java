/*
 * Receives the date chosen in the Gregorian picker that BirthdayPickerClickListener opens, and
 * writes it into that listener's CertificateFlow2.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

class BirthdayPickedListener implements OnDateSetListener {

    final BirthdayPickerClickListener owner;

    /**
     * Instantiates a new Birthday picked listener.
     *
     * @param owner the owner
     */
    BirthdayPickedListener(BirthdayPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(CustomDatePicker customDatePicker, int year, int monthOfYear, int dayOfMonth) {
        // The three fields are stored exactly as the picker reports them, and updateBirthdayText
        // runs only after all three are set.
        owner.owner.birthYear = year;
        owner.owner.birthMonth = monthOfYear;
        owner.owner.birthDay = dayOfMonth;
        owner.owner.updateBirthdayText();
    }

}
