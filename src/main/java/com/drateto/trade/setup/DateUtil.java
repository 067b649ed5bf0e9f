package com.drateto.trade.setup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static Date addMonths(int numMonths) {
        Calendar c = Calendar.getInstance();
        // A negative count moves back, and the day is clamped to the
        // target month's length, e.g. March 31 plus -1 gives the last day of February.
        c.add(Calendar.MONTH, numMonths);
        return c.getTime();
    }

    public static String formatDate(String format, Date date) {
        return new SimpleDateFormat(format).format(date);
    }
}
