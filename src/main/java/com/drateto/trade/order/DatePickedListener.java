/*
 * Validates a date picked for the GTC field and writes it into go_tv_gtc_date as yyyy/MM/dd. A
 * date later than limitDays months ahead, or earlier than now, is rejected with a toast, and the
 * field shows the fragment's last accepted calendar instead. An accepted date replaces that
 * calendar.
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

class DatePickedListener implements OnDateSetListener {
    final DatePickerClickListener parent;
    final int limitDays;
    DatePickedListener(DatePickerClickListener parent, int limitDays) {
        this.parent = parent;
        this.limitDays = limitDays;
    }

    @Override
    public void onDateSet(CustomDatePicker view, int year, int monthOfYear, int dayOfMonth) {
        TextView tv = (TextView) parent.fragment.rootView.findViewById(TradeViewIds.go_tv_gtc_date);
        String result = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        Calendar chosen = Calendar.getInstance();
        chosen.set(year, monthOfYear, dayOfMonth);
        Calendar today = Calendar.getInstance();
        Date limitDate = null;
        // limitDays is a month count passed to DateUtil.addMonths; zero or less means there is no
        // upper limit.
        if (limitDays > 0)
            limitDate = DateUtil.addMonths(limitDays);
        Date today1 = today.getTime();
        Date chosen1 = chosen.getTime();
        boolean exceedsLimit = (limitDate != null) && chosen1.after(limitDate);
        boolean inPast = today1.after(chosen1);

        if(exceedsLimit || inPast) {
            if (exceedsLimit) {
                // The toast converts months to days at 30 per month, so a limit of 2 months is
                // shown as 60.
                String dayStr = String.valueOf(limitDays * 30);
                parent.fragment.showToast(parent.fragment.accInfo.formatMessage("GO_GTC_DATE_LIMIT_MSG", dayStr));
            } else
                parent.fragment.showToast(parent.fragment.accInfo.getMessage("GO_GTC_DATE_ERROR"));
            // keep showing the previously accepted date
            result = dateFormat.format(parent.fragment.calendar.getTime());
        } else {
            result = dateFormat.format(chosen.getTime());
            // Storing this Calendar makes the next picker open on this date, and it becomes the
            // fallback shown after a later rejected pick.
            parent.fragment.calendar = chosen;
        }
        tv.setText(result);
    }
}
