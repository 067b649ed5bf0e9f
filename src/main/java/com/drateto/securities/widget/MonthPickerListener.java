/*
 * Keeps the date picker's month in step with the month wheel and reports each change to the
 * listener when one is set.
 */
package com.drateto.securities.widget;

class MonthPickerListener implements OnValueChangedListener
{

    final CustomDatePicker picker;

    MonthPickerListener(CustomDatePicker customDatePicker)
    {
        picker = customDatePicker;
    }

    @Override
    public void onValueChanged(CustomNumberPicker numberPicker,
                              int oldValue,
                              int newValue)
    {
        // Converts the one-based wheel value to a zero-based month, so 12 is stored as 11.
        picker.month = newValue - 1;

        if (picker.listener != null)
        {
            picker.listener.onDateChanged(picker, picker.year, picker.month, picker.day);
        }

        // Runs after the listener call, so the day it reported predates this update.
        picker.updateDaysInMonth();
    }

}
