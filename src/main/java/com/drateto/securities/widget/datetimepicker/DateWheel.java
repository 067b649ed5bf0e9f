package com.drateto.securities.widget.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * The date part of the web bridge's date and time dialog: the platform date picker.
 */
public class DateWheel extends DatePicker {
    public DateWheel(Context context) {
        super(context);
    }

    public DateWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** month is zero-based. */
    public void setDate(int year, int month, int day) {
        updateDate(year, month, day);
    }
}
