/*
 * Stores the picked year unchanged on the date picker and reports the year with the current month
 * and day to the listener when one is set; no day-count update follows here.
 */
package com.drateto.securities.widget;

class YearPickerAltListener implements OnValueChangedListener
{

    final CustomDatePicker picker;

    YearPickerAltListener(CustomDatePicker customDatePicker)
    {
        picker = customDatePicker;
    }

    @Override
    public void onValueChanged(CustomNumberPicker numberPicker,
                              int oldValue,
                              int newValue)
    {
        picker.year = newValue;

        if (picker.listener != null)
        {
            picker.listener.onDateChanged(picker, picker.year, picker.month, picker.day);
        }
    }

}
