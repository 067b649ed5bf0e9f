/*
 * Opens a time picker set to the time in the field. The chosen time is written back by
 * TimeSetListener.
 */
package com.drateto.trade.order;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

class TimeFieldClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;
    final EditText timeField;

    TimeFieldClickListener(FuturesOptionsTouchFragment owner, EditText timeField) {
        this.owner = owner;
        this.timeField = timeField;
    }

    @Override
    public void onClick(View v) {
        // The text must hold an hour and a minute separated by ":". For example, "09:30" opens the
        // picker at 9 and 30.
        String[] time = this.timeField.getText().toString().split(":");
        // The final false argument asks for a 12-hour picker, but the value written back is still
        // 24-hour.
        new TimePickerDialog(
                this.owner.activity,
                new TimeSetListener(this),
                Integer.parseInt(time[0]),
                Integer.parseInt(time[1]),
                false)
                .show();
    }
}
