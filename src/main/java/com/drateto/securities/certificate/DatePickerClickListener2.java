/*
 * Opens a CustomDatePickerDialog on the owner's activity, given 1980, January and 1, whose chosen
 * date DateSetListener2 writes back into the ChcaOrder.
 */
package com.drateto.securities.certificate;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener2 implements View.OnClickListener {
    final ChcaOrder owner;

    DatePickerClickListener2(ChcaOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(owner.dialogHost.getActivity(), new DateSetListener2(this), 1980, Calendar.JANUARY, 1);
        datePickerDialog.show();
    }
}
