/*
 * Builds a twelve-row table, running from December down to January, with one column per year taken
 * from per-year monthly income lists, and feeds it to an adapter view. bindMonthIncome parses the
 * data and calls setItems, which also fixes the text sizes and column width. getView then fills
 * each recycled row with the month name plus a value line and a percent line for columns 0, 1, 2
 * and extraColumnIndex. Row clicks go through RowClickListener, which updates selectedPosition and
 * refreshes, so only one row is highlighted at a time.
 */
package com.drateto.function.finance.chart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncome;
import com.drateto.variable.object.nativeafter.NativeTwelveMonthItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.chart.ChartView2;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class TwelveMonthAdapter extends BaseAdapter {

    ChartView2 owner;

    /**
     * Column index shown in the fourth slot of each row; it defaults to 3, and setExtraColumnIndex
     * can point it at a later column, for example a fifth year when five lists were bound.
     */
    private int extraColumnIndex = 3;

    private Activity activity;
    OnItemSelectedListener selectionListener;
    private ArrayList<NativeTwelveMonthItem> items;
    /**
     * Parallel to monthCodes: index i names month 12 - i in both arrays, so row 0 is December and
     * row 11 is January.
     */
    String[] monthNames = {"12月", "11月", "10月", "9月", "8月", "7月", "6月", "5月", "4月", "3月", "2月", "1月"};
    /**
     * Two-digit codes matched against the end of each date string; for example, a date ending in
     * "09" lands in row 3.
     */
    String[] monthCodes = {"12", "11", "10", "09", "08", "07", "06", "05", "04", "03", "02", "01"};
    /**
     * Year label for each column, taken from the first four characters of each income list's first
     * date, and padded back to four columns when fewer lists arrive.
     */
    private String[] years;
    private boolean pendingRefresh = false;
    private int topTextSize;
    private int bottomTextSize;
    private int columnWidth;
    private final int topTextColor = 0xffe1e1e1;
    private final int bottomTextColor = 0xffa3aeb2;
    private final int normalBackground = 0xff111416;
    private final int selectedBackground = 0xff283337;
    private final int accentColor = 0xff171b1e;
    /**
     * -1 means no row is highlighted; RowClickListener writes this field directly.
     */
    int selectedPosition = -1;

    public TwelveMonthAdapter(Activity activity, ChartView2 owner) {
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * Mode 0 reads income and year_add_rate, and mode 1 reads total_income and
     * total_year_add_rate; any other mode leaves matched cells null. incomeList must not be empty,
     * and every list needs a first item with a date, because those dates are read for the year
     * labels.
     */
    public void bindMonthIncome(ArrayList<NativeMISMonthIncome> incomeList, int mode) {
        ArrayList<NativeTwelveMonthItem> parsedItems = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            NativeTwelveMonthItem item = new NativeTwelveMonthItem();
            item.month = monthNames[i];
            // Each row gets at least four columns so that the four display slots have cells: two
            // lists give length 4, and five lists give length 5.
            int count = incomeList.size() > 3 ? incomeList.size() : 4;
            item.item1 = new String[count];
            item.item2 = new String[count];
            years = new String[count];
            parsedItems.add(item);
        }

        for (int i = 0; i < 12; i++) {
            String monthCode = monthCodes[i];
            for (int j = 0; j < incomeList.size(); j++) {
                NativeMISMonthIncome income = incomeList.get(j);
                // This is rewritten for every month with the same value, taken from the list's
                // first item.
                years[j] = income.items.get(0).date.substring(0, 4);

                boolean monthMatched = false;
                for (int k = 0; k < income.items.size(); k++) {
                    String date = income.items.get(k).date;
                    // Only the first item whose date ends with the month code is used, and null
                    // dates are skipped.
                    if (date != null && date.endsWith(monthCode)) {
                        monthMatched = true;
                        if (mode == 0) {
                            parsedItems.get(i).item1[j] = income.items.get(k).income;
                            parsedItems.get(i).item2[j] = "(" + income.items.get(k).year_add_rate + "%)";
                        } else if (mode == 1) {
                            parsedItems.get(i).item1[j] = income.items.get(k).total_income;
                            parsedItems.get(i).item2[j] = "(" + income.items.get(k).total_year_add_rate + "%)";
                        }
                        break;
                    }
                }
                // A month with no match in this year shows "--" on both lines.
                if (!monthMatched) {
                    parsedItems.get(i).item1[j] = "--";
                    parsedItems.get(i).item2[j] = "--";
                }
            }
        }

        // Pads missing columns by counting back from the first list's year by column index: with
        // one list whose first date starts with year Y, columns 1 to 3 get Y-1, Y-2 and Y-3, and
        // all their cells get "--".
        if (incomeList.size() < 4) {
            // parseInt throws NumberFormatException if the first four characters are not digits.
            int currentYear = Integer.parseInt(incomeList.get(0).items.get(0).date.substring(0, 4));
            for (int k = incomeList.size(); k < 4; k++) {
                years[k] = String.valueOf(currentYear - k);
                for (int i = 0; i < 12; i++) {
                    parsedItems.get(i).item1[k] = "--";
                    parsedItems.get(i).item2[k] = "--";
                }
            }
        }

        setItems(parsedItems);
    }

    /**
     * Callers may pass items directly, but getCount then reports 12 rows whatever the list length,
     * so the list needs at least 12 entries. Text sizes are computed here as well, and because
     * getCount stays 0 until items is set, getView never runs with unset sizes.
     */
    public void setItems(ArrayList<NativeTwelveMonthItem> items) {
        this.items = items;
        topTextSize = (int) DimensionTextUtility.scaleDp(activity, 15);
        bottomTextSize = (int) DimensionTextUtility.scaleDp(activity, 12);
        // One third of the screen width, in pixels.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f);
    }

    @Override
    public int getCount() {
        // The count is fixed at 12 once items is set; while items is null the list shows no rows.
        return items == null ? 0 : 12;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A new row inflates the layout and caches its nine TextViews in a ViewHolder2 tag, while
        // a recycled row reuses that tag, so the layout must contain every id looked up here.
        if (convertView == null) {
            holder = new ViewHolder2(this);
            convertView = activity.getLayoutInflater().inflate(LayoutIds.native_after_twelve_month_item, parent, false);
            holder.monthText = (TextView) convertView.findViewById(ViewIds.item_month);
            holder.topValue1 = (TextView) convertView.findViewById(ViewIds.item_1_top);
            holder.topValue2 = (TextView) convertView.findViewById(ViewIds.item_2_top);
            holder.topValue3 = (TextView) convertView.findViewById(ViewIds.item_3_top);
            holder.topValue4 = (TextView) convertView.findViewById(ViewIds.item_4_top);
            holder.bottomValue1 = (TextView) convertView.findViewById(ViewIds.item_1_bottom);
            holder.bottomValue2 = (TextView) convertView.findViewById(ViewIds.item_2_bottom);
            holder.bottomValue3 = (TextView) convertView.findViewById(ViewIds.item_3_bottom);
            holder.bottomValue4 = (TextView) convertView.findViewById(ViewIds.item_4_bottom);
            // Inflating against parent gives the row its layout params, and their height is forced
            // to 40dp here.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // The background is set on every bind because a recycled view keeps the colour of the
        // position it last showed.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(selectedBackground);
        } else {
            convertView.setBackgroundColor(normalBackground);
        }

        // Before its first layout a TextView has width 0, so a fallback width is used instead: one
        // seventh of the screen for the month and one fifth for each value cell.
        DimensionTextUtility.setFittedTextColor(holder.monthText,
                ((NativeTwelveMonthItem) getItem(position)).month,
                holder.monthText.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 7 : holder.monthText.getWidth(),
                topTextSize, topTextColor);
        DimensionTextUtility.setFittedTextColor(holder.topValue1,
                ((NativeTwelveMonthItem) getItem(position)).getItem1(0),
                holder.topValue1.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.topValue1.getWidth(),
                topTextSize, topTextColor);
        DimensionTextUtility.setFittedTextColor(holder.bottomValue1,
                ((NativeTwelveMonthItem) getItem(position)).getItem2(0),
                holder.bottomValue1.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.bottomValue1.getWidth(),
                bottomTextSize, bottomTextColor);
        DimensionTextUtility.setFittedTextColor(holder.topValue2,
                ((NativeTwelveMonthItem) getItem(position)).getItem1(1),
                holder.topValue2.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.topValue2.getWidth(),
                topTextSize, topTextColor);
        DimensionTextUtility.setFittedTextColor(holder.bottomValue2,
                ((NativeTwelveMonthItem) getItem(position)).getItem2(1),
                holder.bottomValue2.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.bottomValue2.getWidth(),
                bottomTextSize, bottomTextColor);
        DimensionTextUtility.setFittedTextColor(holder.topValue3,
                ((NativeTwelveMonthItem) getItem(position)).getItem1(2),
                holder.topValue3.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.topValue3.getWidth(),
                topTextSize, topTextColor);
        DimensionTextUtility.setFittedTextColor(holder.bottomValue3,
                ((NativeTwelveMonthItem) getItem(position)).getItem2(2),
                holder.bottomValue3.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.bottomValue3.getWidth(),
                bottomTextSize, bottomTextColor);
        // The fourth slot reads extraColumnIndex rather than 3, so it can show any bound column.
        DimensionTextUtility.setFittedTextColor(holder.topValue4,
                ((NativeTwelveMonthItem) getItem(position)).getItem1(extraColumnIndex),
                holder.topValue4.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.topValue4.getWidth(),
                topTextSize, topTextColor);
        DimensionTextUtility.setFittedTextColor(holder.bottomValue4,
                ((NativeTwelveMonthItem) getItem(position)).getItem2(extraColumnIndex),
                holder.bottomValue4.getWidth() == 0 ? (int) DimensionTextUtility.getScreenWidth(activity) / 5 : holder.bottomValue4.getWidth(),
                bottomTextSize, bottomTextColor);

        // A fresh listener is attached on every bind so that a recycled view reports its current
        // position, not the one it was created for.
        convertView.setOnClickListener(new RowClickListener(this, position));
        return convertView;
    }

    public void setSelectionListener(OnItemSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * This does not refresh the list, so the highlight moves only on the next getView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Returns the array itself rather than a copy; it stays null until bindMonthIncome runs.
     */
    public String[] getYears() {
        return years;
    }

    public void setExtraColumnIndex(int index) {
        this.extraColumnIndex = index;
    }
}
