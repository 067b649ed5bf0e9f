/*
 * Writes the picked time, zero-padded to HH:mm, to both selectCountText and the time button;
 * TimePickerClickListener reads selectCountText back to preset the next picker.
 */
package com.drateto.function.classical;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final TimePickerClickListener owner;

    TimeSetListener(TimePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String hour;
        String min;

        // Values below 10 get a leading zero, so 9 and 5 give "09:05".
        if (hourOfDay >= 10)
            hour = String.valueOf(hourOfDay);
        else
            hour = "0" + String.valueOf(hourOfDay);

        if (minute >= 10)
            min = String.valueOf(minute);
        else
            min = "0" + String.valueOf(minute);

        owner.owner.selectCountText = hour + ":" + min;
        owner.owner.conditionTimeButton.setText(hour + ":" + min);
    }
}
