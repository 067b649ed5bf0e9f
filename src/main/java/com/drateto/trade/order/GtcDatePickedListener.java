/*
 * Checks a date picked for the GTC field against the current moment and, when maxMonths is
 * positive, against the limit from DateUtil.addMonths. A date inside that range is shown as
 * yyyy/MM/dd and stored as the page's calendar. Otherwise a toast explains the problem and the
 * field reverts to the previously stored calendar.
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
import java.util.Locale;

class GtcDatePickedListener implements OnDateSetListener {
    final GtcDateClickListener gtcDateClickListener;
    final int maxMonths;

    GtcDatePickedListener(GtcDateClickListener gtcDateClickListener, int maxMonths) {
        this.gtcDateClickListener = gtcDateClickListener;
        this.maxMonths = maxMonths;
    }

    @Override
    public void onDateSet(CustomDatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        TextView tv = (TextView) gtcDateClickListener.orderPage.rootView.findViewById(TradeViewIds.go_tv_gtc_date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy/MM/dd", Locale.TAIWAN);
        Calendar c = Calendar.getInstance();
        // Calendar.set keeps the time of day from getInstance, so the comparisons below use a full
        // timestamp, not midnight.
        c.set(year, monthOfYear, dayOfMonth);
        Calendar oriC = Calendar.getInstance();
        Date gtcDate;
        // maxMonths of zero or less means no upper limit: gtcDate stays null and isDateLimit is
        // false.
        if (maxMonths > 0) {
            gtcDate = DateUtil
                    .addMonths(maxMonths);
        } else {
            gtcDate = null;
        }
        Date currentDate = oriC.getTime();
        Date selectDate = c.getTime();
        boolean isDateLimit = gtcDate != null && selectDate.after(gtcDate);
        boolean isDateError = currentDate.after(selectDate);

        // When both checks fail, the limit message is shown because isDateLimit is tested first.
        if (!isDateLimit && !isDateError) {
            tv.setText(simpleDateFormat.format(c.getTime()));
            gtcDateClickListener.orderPage.calendar = c;
        } else {
            if (isDateLimit) {
                // The limit is given in days at 30 per month, so maxMonths 3 gives "90".
                String maxDays = String.valueOf(maxMonths * 30);
                gtcDateClickListener.orderPage.showToast(gtcDateClickListener.orderPage.accInfo
                        .getMessageValue("GO_GTC_DATE_LIMIT_MSG", maxDays));
            } else {
                gtcDateClickListener.orderPage.showToast(gtcDateClickListener.orderPage.accInfo
                        .getMessage("GO_GTC_DATE_ERROR"));
            }
            // Reverting relies on calendar already being set, either by an earlier valid pick or
            // by resetCalendar in GtcDateClickListener.
            tv.setText(simpleDateFormat
                    .format(gtcDateClickListener.orderPage.calendar.getTime()));
        }
    }
}
