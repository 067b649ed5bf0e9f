package com.drateto.securities.widget.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * The time part of the web bridge's date and time dialog: the platform 24-hour time picker.
 */
public class TimeWheel extends TimePicker {
    public TimeWheel(Context context) {
        this(context, null);
    }

    public TimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIs24HourView(true);
    }

    public void setTime(int hour, int minute) {
        setCurrentHour(hour);
        setCurrentMinute(minute);
    }
}
