/*
 * Stores a picked one-based month as zero-based (3 becomes 2), reports the date to any listener,
 * and only then calls updateDaysInMonth, so the listener sees the day from before that update.
 */
package com.drateto.securities.widget;

class MonthPickerAltListener implements OnValueChangedListener
{

    final CustomDatePicker picker;

    MonthPickerAltListener(CustomDatePicker customDatePicker)
    {
        picker = customDatePicker;
    }

    @Override
    public void onValueChanged(CustomNumberPicker numberPicker,
                              int oldValue,
                              int newValue)
    {
        picker.month = newValue - 1;

        if (picker.listener != null)
        {
            picker.listener.onDateChanged(picker, picker.year, picker.month, picker.day);
        }

        picker.updateDaysInMonth();
    }

}
