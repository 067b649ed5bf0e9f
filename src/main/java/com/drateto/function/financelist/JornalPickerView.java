/*
 * Builds a picker for three quarter labels such as "1Q13", taken from NativeProfitLossItem entries
 * ordered latest year first. The constructor derives the sizes and the year list, then buildView
 * fills the three labels from the given item positions and adds a year wheel and a quarter wheel.
 * years, quarters, selectedColumn and the label views are shared with the listener classes. Column
 * clicks and wheel selections rewrite the active label, and the finish listener maps the labels
 * back to item positions. findIndexes and scrollLists replace the years and quarters lists, so the
 * pickers must be handed them again afterwards.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.chart.WheelPickerView;

import java.util.ArrayList;
import java.util.Properties;

public class JornalPickerView extends View
{
    private final boolean enabled = false;
    private final String tag = "CommonJornalView";
    private final int firstIndex = 0;
    private final int secondIndex = 1;
    private final String lineColor = "#ff5c6265";
    private final int selectedColor = 0xffe68c05;

    private Activity activity;
    private Bundle args;
    private FragmentPageView settings;
    /**
     * Read by FinishClickListener. Each label is two quarter characters followed by a two-digit
     * year, as the substring calls assume.
     */
    ArrayList<NativeProfitLossItem> items;
    IntArrayListener listener;
    private Properties properties;
    private String[] adjornalKeys;
    private int rowHeight;
    private int narrowColumnWidth;
    private int wideColumnWidth;
    /**
     * The item positions of the three labels as passed in, read only in buildView to set the
     * initial texts and the starting wheel value.
     */
    private int[] selectedIndexes;
    /**
     * 0, 1 or anything else selects the first, second or third label, and the wheel listeners
     * rewrite the label it names.
     */
    int selectedColumn;

    private LinearLayout yearLayout;
    private LinearLayout quarterLayout;
    private int screenWidth;
    /**
     * Four-digit year strings built by initYears, newest first until scrollLists rotates them.
     */
    ArrayList<String> years;

    /**
     * Two-character quarter codes of the year last passed to setQuarter, in item order, replaced
     * by a new list object on each rebuild.
     */
    ArrayList<String> quarters = new ArrayList<String>();

    WheelPickerView yearPicker;
    WheelPickerView quarterPicker;
    private View rootView;

    TextView firstQuarterView;
    TextView secondQuarterView;
    TextView thirdQuarterView;

    private final int largeTextSize = 16;
    private final int smallTextSize = 14;
    private int finishTextSize;
    private int headerTextSize;
    private int quarterTextSize;

    PopupWindow popup;

    public JornalPickerView(Activity activity, FragmentPageView settings, Bundle args, ArrayList<NativeProfitLossItem> items,
                            int[] indexes, int column, PopupWindow popup, IntArrayListener listener)
    {
        super(activity);

        this.activity = activity;
        this.popup = popup;
        this.args = args;
        this.settings = settings;
        this.items = items;
        this.selectedIndexes = indexes;
        this.selectedColumn = column;
        this.listener = listener;

        properties = ConfigLoader.loadConfigProperties(activity);
        adjornalKeys = properties.getProperty("STOCK_ADJORNAL_POPVIEW", "").split(",");

        // The order matters because initYears sets the sizes and lists that buildView reads.
        initYears();
        buildView();
    }

    public View getView()
    {
        return rootView;
    }

    private void initYears()
    {
        finishTextSize = (int) DimensionTextUtility.scaleDp(activity, largeTextSize);

        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        // The picker height is two fifths of the screen height. buildView splits it into a 1/7
        // finish row, a 1/7 label row and 5/7 for the wheels, so a 1000 px screen gives 400, rows
        // of 57 and wheels of 285.
        rowHeight = (int) (2f * DimensionTextUtility.getScreenHeight(activity) / 5f);

        headerTextSize = (int) DimensionTextUtility.scaleDp(activity, largeTextSize);
        quarterTextSize = (int) DimensionTextUtility.scaleDp(activity, smallTextSize);

        wideColumnWidth = (int) (6f * DimensionTextUtility.getScreenWidth(activity) / 10f) - 10;
        narrowColumnWidth = (int) (4f * DimensionTextUtility.getScreenWidth(activity) / 10f) - 10;

        // The year is everything after the two quarter characters, so "1Q13" gives "13".
        // items.get(0) requires a non-empty list.
        String first = items.get(0).quarter.substring(2);
        String last = items.get(items.size() - 1).quarter.substring(2);

        years = new ArrayList<String>();

        // Counts years inclusively from the first item's year down to the last one's, so 13 and 10
        // give 4 entries: 2013, 2012, 2011 and 2010.
        int num = Integer.parseInt(first) - Integer.parseInt(last) + 1;

        for(int i=0; i<num; i++)
        {
            int yearValue = Integer.parseInt(first) - i;
            // Single-digit values get a "200" prefix, so 9 becomes "2009" rather than "209".
            String year = yearValue < 10 ? ("200" + String.valueOf(yearValue)) : "20" + String.valueOf(yearValue);
            years.add(year);
        }

        quarters.add("1Q");
        quarters.add("2Q");
        quarters.add("3Q");
        quarters.add("4Q");

        setQuarter(years.get(0));
    }

    /**
     * Rebuilds quarters from every item whose label contains the year's last two digits, keeping
     * item order. For "2012", the labels 4Q12 and 3Q12 give [4Q, 3Q]. Duplicated labels give
     * duplicated codes.
     */
    final void setQuarter(String year)
    {
        String shortenYear = year.substring(2);
        // A new list is assigned rather than the old one cleared, so anything holding the previous
        // list keeps the old codes. Callers therefore hand owner.quarters to the picker again.
        quarters = new ArrayList<String>();

        for(int i=0; i<items.size(); i++)
        {
            if(items.get(i).quarter.indexOf(shortenYear) >=0)
            {
                String quarter = items.get(i).quarter.substring(0,2);
                quarters.add(quarter);
            }
        }
    }

    private void buildView()
    {
        rootView = activity.getLayoutInflater().inflate(LayoutIds.common_pickerview_layout, null);
        rootView.setBackgroundColor(0xff454545);

        TextView finishButton = (TextView)rootView.findViewById(ViewIds.text_finish);
        finishButton.setText("完成");
        finishButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, finishTextSize);
        finishButton.setTextColor(0xffe1e1e1);
        finishButton.setBackgroundColor(0xff5b6164);
        finishButton.getLayoutParams().height = rowHeight / 7;
        finishButton.setOnClickListener(new FinishClickListener(this));

        firstQuarterView = (TextView)rootView.findViewById(ViewIds.text_itemq1);
        secondQuarterView = (TextView)rootView.findViewById(ViewIds.text_itemq2);
        thirdQuarterView = (TextView)rootView.findViewById(ViewIds.text_itemq3);

        // selectedIndexes must hold at least three valid item positions, and each label shows the
        // label of the item at its position.
        firstQuarterView.setText(items.get(selectedIndexes[firstIndex]).quarter);
        secondQuarterView.setText(items.get(selectedIndexes[secondIndex]).quarter);
        thirdQuarterView.setText(items.get(selectedIndexes[2]).quarter);

        firstQuarterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, quarterTextSize);
        secondQuarterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, quarterTextSize);
        thirdQuarterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, quarterTextSize);

        firstQuarterView.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 3 - 18;
        firstQuarterView.getLayoutParams().height = rowHeight / 7;
        secondQuarterView.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 3 - 18;
        secondQuarterView.getLayoutParams().height = rowHeight / 7;
        thirdQuarterView.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 3 - 18;
        thirdQuarterView.getLayoutParams().height = rowHeight / 7;

        firstQuarterView.setTextColor(0xffe1e1e1);
        secondQuarterView.setTextColor(0xffe1e1e1);
        thirdQuarterView.setTextColor(0xffe1e1e1);
        firstQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);
        secondQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);
        thirdQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);

        String selectedValue;

        // Only the active column gets the fixed highlight color, while the other two keep the
        // pressed drawable set above. The active column's text becomes the value the wheels start
        // on.
        if(selectedColumn == 0)
        {
            selectedValue = items.get(selectedIndexes[firstIndex]).quarter;
            firstQuarterView.setBackgroundColor(0xff0c8bcf);
        }
        else if(selectedColumn == 1)
        {
            selectedValue = items.get(selectedIndexes[secondIndex]).quarter;
            secondQuarterView.setBackgroundColor(0xff0c8bcf);
        }
        else
        {
            selectedValue = items.get(selectedIndexes[2]).quarter;
            thirdQuarterView.setBackgroundColor(0xff0c8bcf);
        }

        yearLayout = (LinearLayout)rootView.findViewById(ViewIds.year_layout);
        yearLayout.getLayoutParams().width = screenWidth / 2;
        yearLayout.getLayoutParams().height = rowHeight * 5 / 7;

        yearPicker = new WheelPickerView(activity);
        // These first setData calls get the unrotated lists, and the calls at the end of buildView
        // replace them.
        yearPicker.setData(years);
        yearPicker.setRL(false);
        yearPicker.invalidate();

        yearLayout.addView(yearPicker);

        yearPicker.setOnSelectListener(new YearSelectListener(this));

        quarterLayout = (LinearLayout)rootView.findViewById(ViewIds.quarter_layout);
        quarterLayout.getLayoutParams().width = screenWidth / 2;
        quarterLayout.getLayoutParams().height = rowHeight * 5 / 7;

        quarterPicker = new WheelPickerView(activity);
        quarterPicker.setData(quarters);
        quarterPicker.setRL(true);
        quarterPicker.invalidate();

        quarterLayout.addView(quarterPicker);

        quarterPicker.setOnSelectListener(new QuarterSelectListener(this));

        firstQuarterView.setOnClickListener(new FirstQuarterClickListener(this));
        secondQuarterView.setOnClickListener(new SecondQuarterClickListener(this));
        thirdQuarterView.setOnClickListener(new ThirdQuarterClickListener(this));

        // findIndexes rebuilds quarters for the selected year and scrollLists then rotates both
        // lists, so the pickers are fed the resulting new lists once more below.
        int[] value = findIndexes(selectedValue);

        scrollLists(value);

        yearPicker.setData(years);
        quarterPicker.setData(quarters);
    }

    // Returns the positions of the year and the quarter of a label such as "1Q13".
    int[] findIndexes(String quarterText)
    {
        int[] pairs = new int[2];

        String year = quarterText.substring(2);
        String quarter = quarterText.substring(0, 2);

        for(int i=0; i<years.size(); i++)
        {
            // Matching uses endsWith, so "13" matches "2013". A year that is not found leaves
            // pairs[0] at 0, and likewise for the quarter.
            if(years.get(i).endsWith(year))
            {
                pairs[0] = i;
                break;
            }
        }

        // Rebuilds quarters for the found year, so the quarter search below and later callers see
        // that year's codes. For example, "3Q12" with years [2013, 2012] gives pairs[0] = 1, then
        // quarters [4Q, 3Q] from 4Q12 and 3Q12, and pairs[1] = 1.
        setQuarter(years.get(pairs[0]));

        for(int j=0; j<quarters.size(); j++)
        {
            // indexOf finds the code anywhere in the entry, and the first match wins.
            if(quarters.get(j).indexOf(quarter) >= 0)
            {
                pairs[1] = j;
                break;
            }
        }

        return pairs;
    }

    // Rotates the year and quarter lists so that the selected entries move towards the middle of the wheels.
    void scrollLists(int[] indexes)
    {
        ArrayList<String> tempYears = new ArrayList<String>();

        for(int i=0; i<years.size(); i++)
        {
            tempYears.add(years.get(i));
        }

        // With more than six years, the selected year is moved to position 4 by a right rotation
        // of 4 - index or a left rotation of index - 4.
        if(tempYears.size() > 6)
        {
            if(indexes[0] < 4)
            {
                int distance = 4 - indexes[0];

                // Each pass puts one more element from the end of the original list at the front
                // and drops the last one. [A..H] with index 1 becomes [F, G, H, A, B, C, D, E],
                // with B at 4.
                for(int i=0; i<distance; i++)
                {
                    tempYears.add(0, years.get(years.size() - i - 1));
                    tempYears.remove(tempYears.size() - 1);
                }
            }
            else
            {
                int distance = indexes[0] - 4;

                // Each pass appends the next element from the start of the original list and drops
                // the first one. Index 6 of [A..H] gives [C, D, E, F, G, H, A, B], with G at 4.
                for(int i=0; i<distance; i++)
                {
                    tempYears.add(tempYears.size(), years.get(i));
                    tempYears.remove(0);
                }
            }
        }
        else
        {
            // Six years or fewer centre the selection on size / 2. Five years with index 0 rotate
            // right by 2 to [D, E, A, B, C].
            int mid = years.size() / 2;

            boolean even = true;

            if(years.size() % 2 != 0)
            {
               even = false;
            }

            if(indexes[0] < mid)
            {
                int distance = mid - indexes[0];

                for(int i=0; i<distance; i++)
                {
                    tempYears.add(0, years.get(years.size() - i - 1));
                    tempYears.remove(tempYears.size() - 1);
                }
            }
            else
            {
                int distance = indexes[0] - mid;

                for(int i=0; i<distance; i++)
                {
                    tempYears.add(tempYears.size(), years.get(i));
                    tempYears.remove(0);
                }
            }
        }

        // years is cleared and then replaced by a new list, so the year picker must be handed
        // owner.years again after this call.
        years.clear();
        years = new ArrayList<String>();

        for(int i=0; i<tempYears.size(); i++)
        {
            years.add(tempYears.get(i));
        }

        tempYears.clear();

        ArrayList<String> tempQuarters = new ArrayList<String>();

        for(int i=0; i<quarters.size(); i++)
        {
            tempQuarters.add(quarters.get(i));
        }

        if(tempQuarters.size() > 6)
        {
            if(indexes[0] < 4)
            {
                int distance = 4 - indexes[0];

                for(int i=0; i<distance; i++)
                {
                    tempQuarters.add(0, quarters.get(quarters.size() - i - 1));
                    tempQuarters.remove(tempQuarters.size() - 1);
                }
            }
            else
            {
                int distance = indexes[0] - 4;

                for(int i=0; i<distance; i++)
                {
                    tempQuarters.add(tempQuarters.size(), quarters.get(i));
                    tempQuarters.remove(0);
                }
            }
        }
        else
        {
            // Short quarter lists centre on size / 2 using indexes[1]. [1Q, 2Q, 3Q, 4Q] with index
            // 3 rotates left by 1 to [2Q, 3Q, 4Q, 1Q], with 4Q at 2.
            int mid = quarters.size() / 2;

            boolean even = true;

            if(quarters.size() % 2 != 0)
            {
                even = false;
            }

            if(indexes[1] < mid)
            {
                int distance = mid - indexes[1];

                for(int i=0; i<distance; i++)
                {
                    tempQuarters.add(0, quarters.get(quarters.size() - i - 1));
                    tempQuarters.remove(tempQuarters.size() - 1);
                }
            }
            else
            {
                int distance = indexes[1] - mid;

                for(int i=0; i<distance; i++)
                {
                    tempQuarters.add(tempQuarters.size(), quarters.get(i));
                    tempQuarters.remove(0);
                }
            }
        }

        quarters.clear();
        quarters = new ArrayList<String>();

        for(int i=0; i<tempQuarters.size(); i++)
        {
            quarters.add(tempQuarters.get(i));
        }
    }
}
