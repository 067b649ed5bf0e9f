/*
 * Fills a table of operating rows from a NativeBalanceSheet: setData picks one list of
 * NativeProfitLossItem by the page's tabIndex and cpacityItemIndex. getView shows, for each
 * position, a subject name and three value columns read from the list entries at the page's
 * item1Index, item2Index and item3Index. Until setData runs, items is null and getCount returns 0.
 * Row taps go to SubjectRowClickListener, which changes the page's selectedChartIndex that getView
 * reads for the row background.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class ProfitLossAdapter extends BaseAdapter
{
    final OperatingCapacityFragment page;
    /**
     * A shallow clone of the chosen sheet list, so adding or removing entries in the sheet's list
     * doesn't change this one; the item objects are shared.
     */
    private ArrayList<NativeProfitLossItem> items;
    private int textSize;
    private int columnWidth;
    private String unitSuffix;
    /**
     * Opaque ARGB colours fixed at construction for value text, normal row background and selected
     * row background.
     */
    private final int valueTextColor;
    private final int normalBackgroundColor;
    private final int selectedBackgroundColor;
    private NativeBalanceSheet balanceSheet;

    ProfitLossAdapter(OperatingCapacityFragment page)
    {
        this.page = page;
        valueTextColor = 0xffe1e1e1;
        normalBackgroundColor = 0xff111416;
        selectedBackgroundColor = 0xff283337;
    }

    public void setData(NativeBalanceSheet sheet)
    {
        balanceSheet = sheet;
        // Sizes are computed in pixels on each setData call; getView uses textSize for every label
        // and for the subject icon width.
        textSize = (int)DimensionTextUtility.scaleDp(page.activity, 14);
        columnWidth = (int)(DimensionTextUtility.getScreenWidth(page.activity) / 4.0F);
        // Tabs 0, 1 and 2 pick the pic, rate and list families, with cpacityItemIndex 0 giving the
        // unit_q list and 1 the total list. Any combination not matched, such as tab 2 with index
        // 1 or tab 0 with index 2, falls to list_total. Example: tabIndex 1 and cpacityItemIndex 1
        // give rate_total.
        if (page.tabIndex == 0 && page.cpacityItemIndex == 0) {
            items = (ArrayList)balanceSheet.pic_unit_q.clone();
        } else if (page.tabIndex == 0 && page.cpacityItemIndex == 1) {
            items = (ArrayList)balanceSheet.pic_total.clone();
        } else if (page.tabIndex == 1 && page.cpacityItemIndex == 0) {
            items = (ArrayList)balanceSheet.rate_unit_q.clone();
        } else if (page.tabIndex == 1 && page.cpacityItemIndex == 1) {
            items = (ArrayList)balanceSheet.rate_total.clone();
        } else if (page.tabIndex == 2 && page.cpacityItemIndex == 0) {
            items = (ArrayList)balanceSheet.list_unit_q.clone();
        } else {
            items = (ArrayList)balanceSheet.list_total.clone();
        }
        if (page.lastTabIndex == 0) {
            unitSuffix = "%";
        } else {
            unitSuffix = "%";
        }
    }

    public int getCount()
    {
        // Zero rows when no data is set, the list is empty or its item1Index entry is null;
        // otherwise that entry's data length sets the count. getView reads data[position] from the
        // item2Index and item3Index entries too, so their arrays need at least as many values.
        if (items != null && items.size() != 0 && items.get(page.item1Index) != null) {
            return items.get(page.item1Index).data.length;
        }
        return 0;
    }

    public Object getItem(int position)
    {
        // Reads without the null checks of getCount, so it relies on getCount having reported this
        // position.
        return items.get(page.item1Index).data[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProfitLossItemHolder holder;
        // Child views and fixed settings (icon width, icon text, 32dp row height) are set once per
        // inflated row and kept in the tag; later binds only refresh texts and colours.
        if (convertView == null) {
            holder = new ProfitLossItemHolder(page);
            convertView = page.activity.getLayoutInflater().inflate(LayoutIds.native_profit_loss_item, parent, false);
            holder.subjectText = (TextView)convertView.findViewById(ViewIds.item_subject);
            holder.subjectIcon = (TextView)convertView.findViewById(ViewIds.subject_icon);
            holder.subjectIcon.getLayoutParams().width = textSize;
            holder.subjectIcon.setVisibility(View.VISIBLE);
            // The unit is pixels; sizes are already scaled from dp.
            holder.subjectIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(page.activity, 12));
            holder.subjectIcon.setText(page.activity.getResources().getString(StringIds.Circle));
            holder.q1Text = (TextView)convertView.findViewById(ViewIds.item_q1);
            holder.q2Text = (TextView)convertView.findViewById(ViewIds.item_q2);
            holder.q3Text = (TextView)convertView.findViewById(ViewIds.item_q3);
            // The layout params exist because inflate was given parent with attachToRoot false.
            convertView.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(page.activity, 32);
            convertView.setTag(holder);
        } else {
            holder = (ProfitLossItemHolder)convertView.getTag();
        }
        // The background is set on every bind, since a reused row may carry an earlier highlight;
        // -1 means nothing is selected.
        if (page.selectedChartIndex == -1 || position != page.selectedChartIndex) {
            convertView.setBackgroundColor(normalBackgroundColor);
        } else {
            convertView.setBackgroundColor(selectedBackgroundColor);
        }
        // operatingSubjects and tableColors[tabIndex] are indexed by the same position, so each
        // needs at least getCount() entries.
        holder.subjectText.setText(page.operatingSubjects[position]);
        holder.subjectText.setTextColor(page.tableColors[page.tabIndex][position]);
        holder.subjectIcon.setTextColor(page.tableColors[page.tabIndex][position]);
        holder.subjectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A column shows "--" when the list, its entry or the value is missing; otherwise the
        // value followed by its unit string, or by nothing when the unit is null. Example: value
        // 12.5 with unit "%" shows "12.5%".
        if (items == null || items.get(page.item1Index) == null || items.get(page.item1Index).data[position] == null) {
            holder.q1Text.setText("--");
        } else {
            holder.q1Text.setText(items.get(page.item1Index).data[position]+""+(items.get(page.item1Index).dataUnitStr[position] == null ? "" : items.get(page.item1Index).dataUnitStr[position]));
        }
        holder.q1Text.setTextColor(valueTextColor);
        holder.q1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Same rule for the second column, read from the item2Index entry.
        if (items == null || items.get(page.item2Index) == null || items.get(page.item2Index).data[position] == null) {
            holder.q2Text.setText("--");
        } else {
            holder.q2Text.setText(items.get(page.item2Index).data[position]+""+(items.get(page.item2Index).dataUnitStr[position] == null ? "" : items.get(page.item2Index).dataUnitStr[position]));
        }
        holder.q2Text.setTextColor(valueTextColor);
        holder.q2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Same rule for the third column, read from the item3Index entry.
        if (items == null || items.get(page.item3Index) == null || items.get(page.item3Index).data[position] == null) {
            holder.q3Text.setText("--");
        } else {
            holder.q3Text.setText(items.get(page.item3Index).data[position]+""+(items.get(page.item3Index).dataUnitStr[position] == null ? "" : items.get(page.item3Index).dataUnitStr[position]));
        }
        holder.q3Text.setTextColor(valueTextColor);
        holder.q3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.subjectText.invalidate();
        holder.q1Text.invalidate();
        holder.q2Text.invalidate();
        holder.q3Text.invalidate();
        // A new listener per bind carries the current position, since a recycled row may stand for
        // a different position.
        convertView.setOnClickListener(new SubjectRowClickListener(this, position));
        return convertView;
    }
}
