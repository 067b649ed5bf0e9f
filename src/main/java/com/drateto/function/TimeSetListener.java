/*
 * Receives the picked time, formats it as zero-padded HH:mm, and stores it both as the fragment's
 * pending value and as the condition button's text.
 */
package com.drateto.function;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final TimeClickListener owner;

    TimeSetListener(TimeClickListener timeClickListener) {
        this.owner = timeClickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        String hourString;
        String minuteString;
        // Values below 10 get a leading zero, so 9:05 becomes "09:05", the form TimeClickListener
        // parses back.
        if (hour >= 10) {
            hourString = String.valueOf(hour);
        } else {
            hourString = "0" + String.valueOf(hour);
        }
        if (minute >= 10) {
            minuteString = String.valueOf(minute);
        } else {
            minuteString = "0" + String.valueOf(minute);
        }
        owner.owner.pendingValue = hourString + ":" + minuteString;
        owner.owner.conditionValueButton.setText(hourString + ":" + minuteString);
    }
}
