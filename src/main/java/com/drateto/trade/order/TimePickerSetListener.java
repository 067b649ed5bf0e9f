package com.drateto.trade.order;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class TimePickerSetListener implements TimePickerDialog.OnTimeSetListener
{
    final TimeInputClickListener listener;

    TimePickerSetListener(TimeInputClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hour, int minute)
    {
        Calendar cal = Calendar.getInstance();
        // Only hour and minute reach the output, so this date never shows. For example, hour 9 and
        // minute 5 give "09:05".
        cal.set(1, 2, 5, hour, minute);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
        String formatted = sdf.format(cal.getTime());
        listener.timeField.setText(formatted);
    }
}
