/*
 * Builds a month calendar in code: a title row with previous and next arrows, a row of weekday
 * labels and a fixed grid of six weeks by seven day cells, all created empty in the constructor.
 * Nothing is shown until set(year, month, day) runs, which fills the title, then the weekday
 * names, then the day numbers. TargetCalendar is the shared current date: set() seeds it on first
 * use, the arrows move it by a month and redraw, and tapping a day cell writes the tapped date
 * into it and tags that cell. baseCalendar marks the highlighted today cell and is the fallback
 * that getSetCalendar returns when no cell is tagged.
 */
package com.drateto.securities.vote.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.DrawableRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DratetoCalendarView extends LinearLayout {
    private static final String TAG = CalendarView.class.getSimpleName();
    private static final int DEFAULT_COLOR = 0xFF000000;
    /**
     * Both colors are opaque black, so a today or tapped cell stands out only through the bg_cal
     * background, not through its text color.
     */
    private static final int TODAY_COLOR = 0xFF000000;
    private static final int DEFAULT_WEELDAY_TEXT_COLOR = 0xFF777E81;
    /**
     * Fully transparent (alpha 0), used for the row and cell backgrounds.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = 0x00000000;

    private static final int WEEKDAYS = 7;
    /**
     * Six rows fit any month: a 31-day month starting on Saturday needs 6 + 31 = 37 cells, which
     * spans six rows of seven.
     */
    private static final int MAX_WEEK = 6;
    /**
     * Column 0 is Sunday; getSkipCount and both weekday loops count from this day.
     */
    private static final int BIGINNING_DAY_OF_WEEK = Calendar.SUNDAY;

    private LinearLayout mWeekLayout;
    /**
     * Day-row layouts in display order; each holds seven TextView cells, which setDays,
     * resetDayViewColor and checkDateViewColor address as row j, column i.
     */
    private ArrayList<LinearLayout> mWeeks = new ArrayList<>();
    private TextView mTitleView;

    /**
     * The month being shown and, after a tap, the picked date; it stays null until set() or
     * setBaseCalendar() runs, so the arrow handlers and getSkipCount need one of those to have run
     * first.
     */
    Calendar TargetCalendar;

    private Calendar baseCalendar;

    /**
     * Read only when setTitle runs, so a change shows up at the next set() call.
     */
    private boolean twTimeTitle = false;

    @SuppressLint("SimpleDateFormat")
    public DratetoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // 年、月の表示
        createTitleView(context);

        // 曜日ラベルの作成
        createWeekViews(context);

        // 日付ビューの作成
        createDayViews(context);
    }

    public DratetoCalendarView(Context context) {
        this(context, null);
    }

    private void createTitleView(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;

        LinearLayout titleLayOut = new LinearLayout(context);

        LinearLayout.LayoutParams titleparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleparam.weight = 1;
        TextView textviewPrevious = new TextView(context);
        textviewPrevious.setGravity(Gravity.CENTER);
        textviewPrevious.setTextColor(TODAY_COLOR);
        textviewPrevious.setText("<");
        textviewPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add keeps the day valid, e.g. March 31 minus one month gives the last
                // day of February, before the whole view is redrawn for the new month.
                TargetCalendar.add(Calendar.MONTH, -1);
                set(TargetCalendar.get(Calendar.YEAR), TargetCalendar.get(Calendar.MONTH), TargetCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(TODAY_COLOR);
        TextView textviewNext = new TextView(context);
        textviewNext.setGravity(Gravity.CENTER);
        textviewNext.setTextColor(TODAY_COLOR);
        textviewNext.setText(">");
        textviewNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TargetCalendar.add(Calendar.MONTH, +1);
                set(TargetCalendar.get(Calendar.YEAR), TargetCalendar.get(Calendar.MONTH), TargetCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });

        titleLayOut.addView(textviewPrevious, titleparam);
        titleLayOut.addView(mTitleView, titleparam);
        titleLayOut.addView(textviewNext, titleparam);

        LayoutParams dp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Bottom padding of 8 dp, converted to pixels with the screen density.
        titleLayOut.setPadding(0, 0, 0, (int) (8 * scale));
        titleLayOut.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        addView(titleLayOut, dp);
    }

    private void createWeekViews(Context context) {
        mWeekLayout = new LinearLayout(context);
        mWeekLayout.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, BIGINNING_DAY_OF_WEEK);

        // The weekday cells get no text here; setWeeks fills them on each set() call.
        for (int i = 0; i < WEEKDAYS; i++) {
            TextView dayOfWeekTextView = new TextView(context);
            dayOfWeekTextView.setGravity(Gravity.CENTER);
            dayOfWeekTextView.setPadding(0, 0, 0, 0);
            dayOfWeekTextView.setTextColor(DEFAULT_WEELDAY_TEXT_COLOR);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;

            mWeekLayout.addView(dayOfWeekTextView, lp);

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        LayoutParams dp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mWeekLayout, dp);
    }

    private void createDayViews(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;

        for (int i = 0; i < MAX_WEEK; i++) {
            LinearLayout weekLayout = new LinearLayout(context);

            mWeeks.add(weekLayout);

            for (int j = 0; j < 7; j++) {
                TextView dayOfMonthTextView = new TextView(context);
                dayOfMonthTextView.setGravity(Gravity.CENTER);

                // Width 0 with weight 1 splits the row into seven equal columns; the height is a
                // fixed 40 dp in pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (40 * scale));
                lp.weight = 1;

                weekLayout.addView(dayOfMonthTextView, lp);
            }

            LayoutParams dp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(weekLayout, dp);
        }
    }

    /**
     * Order matters: setTitle seeds TargetCalendar through getTargetCalendar when it is still
     * null, and setDays then reads it through getSkipCount. month is zero-based, as in Calendar.
     */
    public void set(int year, int month, int day) {
        setTitle(year, month, day);
        setWeeks();
        setDays(year, month, day);
    }

    public void setTwTimeTitle(boolean value){
        this.twTimeTitle = value;
    }

    @SuppressLint("SimpleDateFormat")
    private void setTitle(int year, int month, int day) {

        SimpleDateFormat TitleFormat;
        Calendar calendar = getTargetCalendar(year, month, day);
        if(twTimeTitle){
            // Taiwan (Minguo) year = Gregorian year - 1911
            Calendar twCal = Calendar.getInstance();
            // Day is forced to 1 so the current day of month cannot roll over; with today being
            // the 31st and month February, the date would otherwise land in March.
            twCal.set(Calendar.DAY_OF_MONTH, 1);
            // Example: year 2024 gives 113, which the yyy pattern prints as 113; MM prints month +
            // 1, so month 4 shows 05.
            twCal.set(Calendar.YEAR, (year-1911));
            twCal.set(Calendar.MONTH,month);
            TitleFormat = new SimpleDateFormat("yyy年MM月");
            mTitleView.setText(TitleFormat.format(twCal.getTime()));
        }else {
            TitleFormat = new SimpleDateFormat("yyyy年MM月");
            mTitleView.setText(TitleFormat.format(calendar.getTime()));
        }

    }

    @SuppressLint("SimpleDateFormat")
    private void setWeeks() {


        Calendar calendar = Calendar.getInstance();
        // Moves to the Sunday of the current week; only the seven consecutive weekday names
        // matter, not the dates.
        calendar.set(Calendar.DAY_OF_WEEK, BIGINNING_DAY_OF_WEEK);
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("E");

        for (int i = 0; i < WEEKDAYS; i++) {
            TextView dayOfWeekTextView = (TextView) mWeekLayout.getChildAt(i);
            String sTxt = dayOfWeekFormat.format(calendar.getTime());
            // Drops the 週 character that some Chinese locales put before the weekday name, leaving
            // only the day character.
            sTxt =sTxt.replace("週","");
            dayOfWeekTextView.setText(sTxt);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void setDays(int year, int month, int day) {

        Calendar calendar = getTargetCalendar(year, month, day);
        // Number of blank cells before day 1, taken from TargetCalendar's month rather than from
        // the arguments, so TargetCalendar must be on the month being drawn.
        int skipDays = getSkipCount();
        // Days in the month, e.g. 29 for February 2024.
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        int dayCount = 1;

        // Without setBaseCalendar, the highlight falls on the real current date.
        if (baseCalendar == null)
            baseCalendar = Calendar.getInstance();

        int baseYear = baseCalendar.get(Calendar.YEAR);
        int baseMonth = baseCalendar.get(Calendar.MONTH);
        int baseDay = baseCalendar.get(Calendar.DAY_OF_MONTH);

        for (int j = 0; j < MAX_WEEK; j++) {
            LinearLayout weekLayout = mWeeks.get(j);
            weekLayout.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
            for (int i = 0; i < WEEKDAYS; i++) {
                final TextView dayOfMonthTextView = (TextView) weekLayout.getChildAt(i);
                // Clearing the tag on every cell drops any earlier tap, so after a redraw
                // checkDateViewColor reports no pick until a cell is tapped again.
                dayOfMonthTextView.setTag("");
                // The listener is attached before the blank checks because setOnClickListener
                // makes the view clickable; setClickable(false) below turns that off again for
                // blank cells.
                dayOfMonthTextView.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // Clears every cell, including the today highlight, before marking the
                        // tapped one; cells tapped earlier keep their "S" tag.
                        resetDayViewColor();
                        TextView textView = (TextView) view;
                        textView.setTextColor(TODAY_COLOR);
                        textView.setBackgroundResource(DrawableRes.bg_cal);
                        String day = textView.getText().toString().trim();
                        textView.setTag("S");
                        if (!day.equals("")) {
                            int selectDay = Integer.parseInt(((TextView) (view)).getText().toString());
                            // year and month are the values this grid was drawn for, captured when
                            // setDays ran, so the pick lands in the displayed month.
                            TargetCalendar.set(Calendar.YEAR, year);
                            TargetCalendar.set(Calendar.MONTH, month);
                            TargetCalendar.set(Calendar.DAY_OF_MONTH, selectDay);
                        }
                    }
                });
                // Example: a month whose first day is a Wednesday gives skipDays 3, so cells 0 to
                // 2 of the first row are blank and day 1 sits in column 3; with 31 days, the
                // numbers fill cells 3 to 33 and cells 34 to 41 stay blank.
                if (j == 0 && skipDays > 0) {
                    dayOfMonthTextView.setText(" ");
                    dayOfMonthTextView.setClickable(false);
                    dayOfMonthTextView.setBackgroundColor(Color.TRANSPARENT);
                    dayOfMonthTextView.setLinksClickable(false);
                    skipDays--;
                }
                else if (maxDays < dayCount) {
                    dayOfMonthTextView.setText(" ");
                    dayOfMonthTextView.setClickable(false);
                    dayOfMonthTextView.setBackgroundColor(Color.TRANSPARENT);
                    dayOfMonthTextView.setLinksClickable(false);
                }
                else {
                    dayOfMonthTextView.setText(String.valueOf(dayCount));
                    // Highlights the cell matching baseCalendar's date, which can only happen
                    // while the grid shows baseCalendar's month.
                    if (baseYear == year && baseMonth == month && baseDay == dayCount) {
                        dayOfMonthTextView.setTextColor(TODAY_COLOR);
                        dayOfMonthTextView.setBackgroundResource(DrawableRes.bg_cal);
                    }
                    else {
                        dayOfMonthTextView.setTextColor(DEFAULT_COLOR);
                        dayOfMonthTextView.setTypeface(null, Typeface.NORMAL);
                        dayOfMonthTextView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dayCount++;
                }
            }
        }
    }

    public void setBaseCalendar(Calendar calendar) {
        baseCalendar = calendar;
        // A separate instance, so arrow navigation and taps move TargetCalendar without changing
        // baseCalendar; its time of day stays at the moment of this call.
        TargetCalendar = Calendar.getInstance();
        TargetCalendar.set(baseCalendar.get(Calendar.YEAR), baseCalendar.get(Calendar.MONTH), baseCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns all 42 cells to black, normal-weight text on a transparent background, removing both
     * the today highlight and any earlier pick, but leaves the tags as they are.
     */
    final void resetDayViewColor() {
        for (int j = 0; j < MAX_WEEK; j++) {
            LinearLayout weekLayout = mWeeks.get(j);
            for (int i = 0; i < WEEKDAYS; i++) {
                TextView dayOfMonthTextView = (TextView) weekLayout.getChildAt(i);
                dayOfMonthTextView.setTextColor(DEFAULT_COLOR);
                dayOfMonthTextView.setTypeface(null, Typeface.NORMAL);
                dayOfMonthTextView.setBackgroundColor(Color.TRANSPARENT);

            }
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. With Sunday as the first column
     * the if branch never runs, so the result is the weekday minus one, 0 to 6; e.g. a month
     * starting on Thursday (5) gives 4 blank cells.
     */
    private int getSkipCount() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, TargetCalendar.get(Calendar.YEAR));
        c.set(Calendar.MONTH, TargetCalendar.get(Calendar.MONTH));
        c.set(Calendar.DAY_OF_MONTH, 1);

        int firstDayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        if (BIGINNING_DAY_OF_WEEK > firstDayOfWeek) {
            firstDayOfWeek += 7;
            firstDayOfWeek -= 1;
        }
        else {
            firstDayOfWeek -= 1;
        }

        return firstDayOfWeek;
    }

    /**
     * clear() zeroes the time fields, so the result is midnight. The first call also seeds
     * TargetCalendar when it is null.
     */
    private Calendar getTargetCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        if (TargetCalendar == null) {
            TargetCalendar = calendar;
        }
        return calendar;
    }

    /**
     * Returns the picked date at midnight. If no cell has been tapped since the last redraw, it
     * returns the base date instead and resets TargetCalendar to a copy of the base date.
     * baseCalendar must be set by then.
     */
    public Calendar getSetCalendar() {
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(Calendar.YEAR, TargetCalendar.get(Calendar.YEAR));
        result.set(Calendar.MONTH, TargetCalendar.get(Calendar.MONTH));
        result.set(Calendar.DAY_OF_MONTH, TargetCalendar.get(Calendar.DAY_OF_MONTH));

        if (checkDateViewColor()) {
            result.set(Calendar.YEAR, TargetCalendar.get(Calendar.YEAR));
            result.set(Calendar.MONTH, TargetCalendar.get(Calendar.MONTH));
            result.set(Calendar.DAY_OF_MONTH, TargetCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // A clone, so later arrow taps that change TargetCalendar do not move baseCalendar
            // along with it.
            TargetCalendar = (Calendar) baseCalendar.clone();
            result.set(Calendar.YEAR, baseCalendar.get(Calendar.YEAR));
            result.set(Calendar.MONTH, baseCalendar.get(Calendar.MONTH));
            result.set(Calendar.DAY_OF_MONTH, baseCalendar.get(Calendar.DAY_OF_MONTH));
        }

        return result;
    }

    /**
     * True when any cell carries the "S" tag set by a tap since the last setDays; the break leaves
     * only the inner loop, which does not change the result.
     */
    private boolean checkDateViewColor() {
        boolean result = false;

        for (int j = 0; j < MAX_WEEK; j++) {
            LinearLayout weekLayout = mWeeks.get(j);
            for (int i = 0; i < WEEKDAYS; i++) {
                TextView dayOfMonthTextView = (TextView) weekLayout.getChildAt(i);
                if ((dayOfMonthTextView.getTag() != null && dayOfMonthTextView.getTag().toString().equals("S"))) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
