/*
 * Confirm handler for a date/time picker dialog: reads the DateWheel and TimeWheel in rootView,
 * fills a Calendar according to mode, formats it, and returns it to web content through invokeJs
 * under callbackKey. The dialog is dismissed after the reply is sent or the error is shown.
 */
package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.view.View;

import com.drateto.securities.ResourceIds;
import com.drateto.securities.widget.datetimepicker.DateWheel;
import com.drateto.securities.widget.datetimepicker.TimeWheel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

class DateTimePickConfirmListener implements View.OnClickListener {
    final BaseWebBridge owner;
    final View rootView;
    final String mode;
    final String callbackKey;
    final AlertDialog dialog;

    DateTimePickConfirmListener(final BaseWebBridge owner, final View rootView, final String mode, final String callbackKey, final AlertDialog dialog) {
        this.owner = owner;
        this.rootView = rootView;
        this.mode = mode;
        this.callbackKey = callbackKey;
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        final DateWheel datePick = (DateWheel) this.rootView.findViewById(ResourceIds.date_picker);
        final TimeWheel timePick = (TimeWheel) this.rootView.findViewById(ResourceIds.time_picker);
        // The Calendar starts at the current moment, so fields the chosen mode does not set keep
        // their present values; in time mode the date and the seconds stay current.
        final Calendar calendar = Calendar.getInstance();
        if (this.mode.equals("date")) {
            calendar.set(datePick.getYear(), datePick.getMonth(), datePick.getDayOfMonth());
        } else if (this.mode.equals("time")) {
            calendar.set(Calendar.HOUR_OF_DAY, timePick.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePick.getCurrentMinute());
        } else {
            // Any mode other than date or time, datetime included, reads both wheels; the seconds
            // still come from the current moment.
            calendar.set(datePick.getYear(), datePick.getMonth(), datePick.getDayOfMonth(), timePick.getCurrentHour(), timePick.getCurrentMinute());
        }
        String pattern = null;
        if (this.mode.equals("datetime")) {
            // datetime yields 14 digits, date 8 and time 6, all with no separators.
            pattern = "yyyyMMddHHmmss";
        } else if (this.mode.equals("date")) {
            pattern = "yyyyMMdd";
        } else if (this.mode.equals("time")) {
            pattern = "HHmmss";
        }
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            final JSONObject json = new JSONObject();
            json.put("cmd", (Object) "datetime");
            json.put("code", (Object) "0");
            json.put("desc", (Object) "\u6210\u529f");
            json.put("value", (Object) sdf.format(calendar.getTime()));
            this.owner.invokeJs(this.callbackKey, json.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure no JS callback is made; the error is shown with code A999 instead.
            this.owner.showError("A999", ex.getLocalizedMessage(), false);
        }
        this.dialog.dismiss();
    }
}
