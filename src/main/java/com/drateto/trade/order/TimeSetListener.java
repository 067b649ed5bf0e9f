/*
 * Writes the time picked in the dialog back to the field as zero-padded 24-hour "HH:mm".
 */
package com.drateto.trade.order;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final TimeFieldClickListener owner;

    TimeSetListener(TimeFieldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar c = Calendar.getInstance();
        // Only the hour and minute reach the output, so the date set here has no effect. For
        // example, 9 and 5 give "09:05", which TimeFieldClickListener can split again.
        c.set(1, 2, 5, hourOfDay, minute);
        String time = new SimpleDateFormat("HH:mm", Locale.TAIWAN).format(c.getTime());
        this.owner.timeField.setText(time);
    }
}
