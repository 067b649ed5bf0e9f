/*
 * Checks a date chosen in the picker and shows it in the good-till text view as yyyy/MM/dd. A date
 * is accepted only if it is not before now and, when the limit is positive, not after
 * DateUtil.addMonths(limit). An accepted date replaces the fragment's calendar. Otherwise a toast
 * explains the problem and the fragment's existing calendar is displayed again.
 */
package com.drateto.trade.order;

import android.widget.TextView;

import com.drateto.securities.widget.CustomDatePicker;
import com.drateto.securities.widget.OnDateSetListener;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.setup.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DatePickerResultListener implements OnDateSetListener {

    final DatePickerClickListener2 parent;
    /**
     * The value is passed to DateUtil.addMonths, so it counts months. Zero or less removes the
     * upper bound.
     */
    final int limitDays;

    DatePickerResultListener(DatePickerClickListener2 parent, int limitDays) {
        this.parent = parent;
        this.limitDays = limitDays;
    }

    @Override
    public void onDateSet(CustomDatePicker view, int dateYear, int monthOfYear, int dayOfMonth) {
        TextView dateText = (TextView) parent.fragment.rootView.findViewById(TradeViewIds.go_tv_gtc_date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar selected = Calendar.getInstance();
        selected.set(dateYear, monthOfYear, dayOfMonth);
        Calendar now = Calendar.getInstance();

        Date limitDate = null;
        if (limitDays > 0) {
            limitDate = DateUtil.addMonths(limitDays);
        }

        Date todayDate = now.getTime();
        Date selectedDate = selected.getTime();
        // Exceeding the limit takes priority over being in the past when the toast message is
        // chosen.
        boolean exceeded = limitDate != null && selectedDate.after(limitDate);
        boolean isPast = todayDate.after(selectedDate);

        String displayText;
        if (!exceeded && !isPast) {
            displayText = sdf.format(selected.getTime());
            parent.fragment.calendar = selected;
        } else {
            // Invalid choice: report it and keep showing the previous date
            String toastMsg;
            if (exceeded) {
                // The message states the limit in days at 30 per month, so a limit of 3 gives
                // "90".
                String days = String.valueOf(limitDays * 30);
                toastMsg = parent.fragment.accInfo.formatMessage("GO_GTC_DATE_LIMIT_MSG", days);
            } else {
                toastMsg = parent.fragment.accInfo.getString("GO_GTC_DATE_ERROR");
            }
            parent.fragment.showToast(toastMsg);
            displayText = sdf.format(parent.fragment.calendar.getTime());
        }
        dateText.setText(displayText);
    }
}
