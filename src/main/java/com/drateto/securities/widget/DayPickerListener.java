/*
 * Copies the day wheel's new value into the date picker and passes the whole date to the picker's
 * listener, if any, with the month still zero-based.
 */
package com.drateto.securities.widget;

class DayPickerListener implements OnValueChangedListener
{

    final CustomDatePicker picker;

    DayPickerListener(CustomDatePicker customDatePicker)
    {
        picker = customDatePicker;
    }

    @Override
    public void onValueChanged(CustomNumberPicker numberPicker,
                              int oldValue,
                              int newValue)
    {
        picker.day = newValue;

        if (picker.listener != null)
        {
            picker.listener.onDateChanged(picker, picker.year, picker.month, picker.day);
        }
    }

}
