/*
 * Opens a date picker for the GTC date, starting at the stored calendar, and hands the picked date
 * and the month limit from gtcDateLimit to GtcDatePickedListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.widget.CustomDatePickerDialog;

import java.util.Calendar;

class GtcDateClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    GtcDateClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        // maxMonths is read once per click and passed on, so the check in GtcDatePickedListener
        // uses the same limit as any reset done here.
        int maxMonths = orderPage.gtcDateLimit();
        // Relies on resetCalendar to set calendar when no date has been stored; the reads below
        // dereference it.
        if (orderPage.calendar == null) {
            orderPage.resetCalendar(maxMonths);
        }
        int year = orderPage.calendar.get(Calendar.YEAR);
        // The month stays zero-based as Calendar gives it; GtcDatePickedListener feeds the picked
        // month straight back into Calendar.set.
        int month = orderPage.calendar.get(Calendar.MONTH);
        int day = orderPage.calendar.get(Calendar.DAY_OF_MONTH);
        CustomDatePickerDialog dpg = new CustomDatePickerDialog(orderPage.getActivity(),
                new GtcDatePickedListener(this, maxMonths), year, month, day);
        dpg.show();
    }
}
