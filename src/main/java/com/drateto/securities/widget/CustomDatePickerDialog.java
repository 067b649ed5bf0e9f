package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.securities.DrawableRes;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A simple dialog containing an {@link CustomDatePicker}.
 */
public class CustomDatePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, OnDateChangedListener {

    /**
     * Bundle keys under which the picker's date survives instance-state save and restore.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    private final CustomDatePicker datePicker;
    private final OnDateSetListener callback;
    private final Calendar calendar;
    private int year;
    private int month;
    private int day;
	private final DateFormat dateFormat;
	private final String[] shortWeekdays;
    
    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    public CustomDatePickerDialog(Context context,
            OnDateSetListener callBack,
            int year,
            int monthOfYear,
            int dayOfMonth) {
        // Defaults to the platform dialog theme.
        this(context, android.R.style.Theme_Dialog, callBack, year, monthOfYear,
                dayOfMonth);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param theme the theme to apply to this dialog
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    public CustomDatePickerDialog(Context context,
            int theme,
            OnDateSetListener callBack,
            int year,
            int monthOfYear,
            int dayOfMonth) {
        super(context, theme);
        callback = callBack;
        this.year = year;
        month = monthOfYear;
        day = dayOfMonth;
        // Weekday names, formatter and calendar must exist before updateTitle below, which uses
        // the formatter and calendar.
        shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        calendar = Calendar.getInstance();

        updateTitle(this.year, this.month, this.day);

        // Only the positive button reports the date; the negative one has no listener and just
        // closes the dialog.
        setButton(BUTTON_POSITIVE, ACCInfo.getInstance().getMessage("DATEPICKER_ENTER"), this);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setIcon(DrawableRes.ic_dialog_time);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.custom_date_picker_dialog, null);
        setView(view);
        // init registers this dialog as the change listener, so the title follows every picker
        // change.
        datePicker = (CustomDatePicker) view.findViewById(ResourceIds.datePicker);
        datePicker.init(this.year, this.month, this.day, this);
    }

    public void show() {
    	super.show();
    }

    /**
     * Nothing is reported when no callback was given; the values come from the picker, not the
     * stored fields.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            datePicker.clearFocus();
            callback.onDateSet(datePicker, datePicker.getYear(),
                    datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    @Override
    public void onDateChanged(CustomDatePicker view, int year, int month, int day) {
        updateTitle(year, month, day);
    }


    /**
     * Sets the current date.
     *
     * @param year The date year.
     * @param month The date month.
     * @param day The date day of month.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        datePicker.updateDate(this.year, this.month, this.day);
    }

    /**
     * With the ROC flag set, years below 1911 are taken as ROC years: formatted as year + 1911,
     * then the leading four digits are swapped back. Example: 80 formats as "1991..." and the
     * title becomes "80...". This relies on the formatted date starting with a four-digit year,
     * otherwise parseInt throws.
     */
    private void updateTitle(int year, int month, int day) {
        boolean append = false;
    	if (ACCInfo.getInstance().isROC_CA_BIRTHDAY && year < 1911) {
    		year = year + 1911;
    		append = true;
    	}
    	calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (ACCInfo.getInstance().isROC_CA_BIRTHDAY && append) {
        	String dateStr = dateFormat.format(calendar.getTime());
        	setTitle(Integer.parseInt(dateStr.substring(0, 4)) - 1911 + dateStr.substring(4));
        } else {
        	setTitle(dateFormat.format(calendar.getTime()));
        }
    }

    /**
     * Saves the picker's current values, which may differ from the fields set at construction or
     * by setDate.
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, datePicker.getYear());
        state.putInt(MONTH, datePicker.getMonth());
        state.putInt(DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        // init re-registers this dialog as listener; the title is set directly from the restored
        // values.
        datePicker.init(year, month, day, this);
        updateTitle(year, month, day);
    }
    
    // hides children of the picker's first child group, depending on the given type (1, 2 or 3)
    public void setHiddenFields(int type) {
    	
    	// Other type values hide nothing; which field each child index holds depends on the
    	// picker's layout order.
    	if(type == 1) {
    		((ViewGroup)datePicker.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
    	} else if(type == 2) {
    		((ViewGroup)datePicker.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
    		((ViewGroup)datePicker.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
    	} else if(type ==3 ) {
    		((ViewGroup)datePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
    		((ViewGroup)datePicker.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
    	}
    }
    
    /**
     * Only hides; passing true never shows a field hidden earlier.
     */
    public void setFieldsVisible(boolean year, boolean month, boolean day) {
    	if(!year) datePicker.yearPicker.setVisibility(View.GONE);
    	if(!month) datePicker.monthPicker.setVisibility(View.GONE);
    	if(!day) datePicker.dayPicker.setVisibility(View.GONE);
    }
    
    /**
     * Applies to the year picker only.
     */
    public void setRange(int min, int max) {
    	datePicker.yearPicker.setRange(min, max);
    }
}
