/*
 * On click, opens a date picker preset to yesterday; the chosen date goes to DateSetListener,
 * which writes it back to the handler.
 */
package com.drateto.securities.certificate;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final CaCertificateHandler owner;

    DatePickerClickListener(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        Calendar today = Calendar.getInstance();
        // Subtracting a day rolls the month and year as needed, so on March 1 the picker opens on
        // the last day of February. MONTH is zero-based, so January is passed as 0.
        today.add(Calendar.DAY_OF_MONTH, -1);
        int y = today.get(Calendar.YEAR);
        int m = today.get(Calendar.MONTH);
        int d = today.get(Calendar.DAY_OF_MONTH);

        new CustomDatePickerDialog(owner.uiHost.getActivity(), new DateSetListener(this), y, m, d)
                .show();
    }
}
