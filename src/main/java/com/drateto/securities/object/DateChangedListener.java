/*
 * Writes the date chosen in a CustomDatePicker into the host's date field, formatted according to
 * the mode code in SpinnerLayoutBuilder.dateTags[0]. When dateTags[3] holds a day count, a
 * full-date pick that is earlier than today minus that many days is replaced by that cutoff date.
 */
package com.drateto.securities.object;

import android.text.TextUtils;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;

import java.util.Calendar;

class DateChangedListener implements OnDateSetListener {

    final DatePickerClickListener host;

    DateChangedListener(DatePickerClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateSet(CustomDatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so it is shifted by one and zero-padded: 0 becomes "01" and
        // 11 becomes "12".
        String month = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);

        String dateString = "";

        if (SpinnerLayoutBuilder.dateTags[0].equals("1") || SpinnerLayoutBuilder.dateTags[0].equals("2")) {
            Calendar chooseCalendar = Calendar.getInstance();
            chooseCalendar.set(year, monthOfYear, dayOfMonth);
            dateString = SpinnerLayoutBuilder.formatDate(chooseCalendar);
        } else if (SpinnerLayoutBuilder.dateTags[0].equals("3") || SpinnerLayoutBuilder.dateTags[0].equals("4")) {
            // Codes 3 and 4 show only the year and month, padded with two spaces on each side. For
            // example, year Y with monthOfYear 4 gives "  Y-05  ".
            dateString = "  " + year + "-" + month + "  ";
        } else if (SpinnerLayoutBuilder.dateTags[0].equals("5") || SpinnerLayoutBuilder.dateTags[0].equals("6")) {
            // Codes 5 and 6 use the picker's single current value instead of a date. Any other
            // code leaves the string empty, so the field is cleared.
            dateString = String.valueOf(view.valuePicker.getCurrent());
        }

        if (!SpinnerLayoutBuilder.dateTags[3].equals("") && (SpinnerLayoutBuilder.dateTags[0].equals("1") || SpinnerLayoutBuilder.dateTags[0].equals("2"))) {
            Calendar minCalendar = Calendar.getInstance();

            minCalendar.set(year, monthOfYear, dayOfMonth);

            Calendar oneWeekAgo = Calendar.getInstance();
            // The cutoff is today moved back by dateTags[3] days. The value must be an integer
            // string, or parseInt throws.
            oneWeekAgo.add(Calendar.DATE, !TextUtils.isEmpty(SpinnerLayoutBuilder.dateTags[3])
                    ? 0 - Integer.parseInt(SpinnerLayoutBuilder.dateTags[3])
                    : 0);

            // With dateTags[3] set to "7", a pick ten days back is replaced by the date seven days
            // back, while a pick three days back is kept.
            if (oneWeekAgo.after(minCalendar)) {
                dateString = SpinnerLayoutBuilder.formatDate(oneWeekAgo);
            }
        }
        host.dateField.setText(dateString);
    }
}
