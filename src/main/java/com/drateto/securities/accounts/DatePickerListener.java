package com.drateto.securities.accounts;

/**
 * Shows a date picker for an account web page; AccountWebFragment calls it for a "$CALENDAR(date)"
 * link with the date that the page gives.
 */
public interface DatePickerListener {
    void showCalendar(String date);
}
