package com.drateto.securities.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker of three CustomNumberPickers: year, month (1 to 12) and day. The month it reports
 * is zero-based, as Calendar's. In the US the fields run month, day, year; elsewhere year first.
 */
public class CustomDatePicker extends FrameLayout {
    final CustomNumberPicker yearPicker;
    final CustomNumberPicker monthPicker;
    final CustomNumberPicker dayPicker;
    /** The picker whose value modes 5 and 6 report: the year. */
    public final CustomNumberPicker valuePicker;

    int year;
    int month;
    int day;
    OnDateChangedListener listener;

    public CustomDatePicker(Context context) {
        this(context, null);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.custom_date_picker, this, true);
        yearPicker = (CustomNumberPicker) findViewById(ResourceIds.year);
        monthPicker = (CustomNumberPicker) findViewById(ResourceIds.month);
        dayPicker = (CustomNumberPicker) findViewById(ResourceIds.day);
        valuePicker = yearPicker;
        yearPicker.setRange(1900, 2100);
        monthPicker.setRange(1, 12);
        yearPicker.setOnChangeListener(new YearPickerListener(this));
        monthPicker.setOnChangeListener(new MonthPickerListener(this));
        dayPicker.setOnChangeListener(new DayPickerListener(this));
        if (Locale.US.getCountry().equals(Locale.getDefault().getCountry())) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            row.removeView(yearPicker);
            row.addView(yearPicker);
        }
        Calendar now = Calendar.getInstance();
        init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
    }

    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener listener) {
        this.listener = listener;
        updateDate(year, monthOfYear, dayOfMonth);
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        yearPicker.setCurrent(year);
        monthPicker.setCurrent(monthOfYear + 1);
        updateDaysInMonth();
    }

    /** Sets the day range to the month's length, moving the day back into it. */
    void updateDaysInMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setRange(1, max);
        if (day > max) day = max;
        dayPicker.setCurrent(day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), year, month, day);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        updateDate(ss.year, ss.month, ss.day);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        final int year;
        final int month;
        final int day;

        SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        SavedState(Parcel in) {
            super(in);
            year = in.readInt();
            month = in.readInt();
            day = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(year);
            dest.writeInt(month);
            dest.writeInt(day);
        }
    }
}
