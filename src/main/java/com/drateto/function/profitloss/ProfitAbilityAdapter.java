/*
 * Backs the ratio table. Each row is one position in the data arrays of the displayed items, with
 * a subject label and three value columns taken from the items at page.item1Index, item2Index and
 * item3Index. Until setProfitLoss runs, items is null and getCount reports 0, so no row is bound.
 * getView paints the row at page.selectedTrendIndex with the selected background and attaches an
 * AbilityRowClickListener, which updates that index and the chart on tap.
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
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class ProfitAbilityAdapter extends BaseAdapter {
    final FinancialRatioFragment page;
    private final int normalTextColor;
    private final int normalBackground;
    private final int selectedBackground;
    /**
     * Appended to every value: empty when requestState was 0 at the last setProfitLoss, "%" for
     * any other value.
     */
    private String unitSuffix;
    private NativeProfitLoss profitLoss;
    /**
     * Shallow copy of the chosen list: adding or removing entries in the source list later won't
     * change these rows, but the item objects themselves are shared.
     */
    private ArrayList<NativeProfitLossItem> items;
    private int textSize;
    private int columnWidth;

    ProfitAbilityAdapter(FinancialRatioFragment page) {
        this.page = page;
        normalTextColor = -1973791;
        normalBackground = -15657962;
        selectedBackground = -14142665;
    }

    /**
     * Snapshots the display state. Later changes to picMode, functionItemIndex or requestState
     * take effect only after another call.
     */
    public void setProfitLoss(NativeProfitLoss profitLoss) {
        this.profitLoss = profitLoss;
        // 14dp converted to pixels, matching setTextSize with COMPLEX_UNIT_PX below.
        textSize = (int) DimensionTextUtility.scaleDp(page.activity, 14);
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(page.activity) / 4.0F);
        // The same rule the column popup listeners use, so the picker and the table index the same
        // list.
        if (page.picMode && page.functionItemIndex == 0) {
            items = (ArrayList) profitLoss.pic_unit_q.clone();
        } else {
            items = (ArrayList) profitLoss.pic_total.clone();
        }

        if (page.requestState == 0) {
            unitSuffix = "";
        } else {
            unitSuffix = "%";
        }
    }

    @Override
    public int getCount() {
        // The row count is the data length of the first column's item. For example, with
        // item1Index 2 and that item holding 5 values, the table has 5 rows. item1Index must be a
        // valid position when the list is not empty.
        if (items == null) {
            return 0;
        } else if (items.size() == 0) {
            return 0;
        } else if (items.get(page.item1Index) == null) {
            return 0;
        } else {
            return items.get(page.item1Index).data.length;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(page.item1Index).data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AbilityRowHolder holder;
        if (view == null) {
            holder = new AbilityRowHolder(page);
            view = page.activity.getLayoutInflater().inflate(LayoutIds.native_profit_ability_item, parent, false);
            holder.subjectView = (TextView) view.findViewById(ViewIds.item_subject);
            holder.q1View = (TextView) view.findViewById(ViewIds.item_q1);
            holder.q2View = (TextView) view.findViewById(ViewIds.item_q2);
            holder.q3View = (TextView) view.findViewById(ViewIds.item_q3);
            view.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(page.activity, 32);
            view.setTag(holder);
        } else {
            holder = (AbilityRowHolder) view.getTag();
        }

        // With -1 meaning no selection, no position can match, so every row gets the normal
        // background.
        if (page.selectedTrendIndex != -1 && position == page.selectedTrendIndex) {
            view.setBackgroundColor(selectedBackground);
        } else {
            view.setBackgroundColor(normalBackground);
        }

        // The label is the Circle string, a space, then this row's solvency name, coloured with
        // trendColors[position]. Both arrays need at least getCount() entries.
        String prefix = page.activity.getResources().getString(StringIds.Circle) + " ";
        holder.subjectView.setText(prefix + page.solvencyItems[position]);
        holder.subjectView.setTextColor(page.trendColors[position]);
        holder.subjectView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Each column shows its item's value at this row plus unitSuffix. For example, a value
        // 12.5 with requestState 1 shows "12.5%", and a null item shows "--".
        if (items != null && items.get(page.item1Index) != null) {
            holder.q1View.setText((items.get(page.item1Index)).data[position] + unitSuffix);
        } else {
            holder.q1View.setText("--");
        }

        holder.q1View.setTextColor(normalTextColor);
        holder.q1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (items != null && items.get(page.item2Index) != null) {
            holder.q2View.setText((items.get(page.item2Index)).data[position] + unitSuffix);
        } else {
            holder.q2View.setText("--");
        }

        holder.q2View.setTextColor(normalTextColor);
        holder.q2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (items != null && items.get(page.item3Index) != null) {
            holder.q3View.setText((items.get(page.item3Index)).data[position] + unitSuffix);
        } else {
            holder.q3View.setText("--");
        }

        holder.q3View.setTextColor(normalTextColor);
        holder.q3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.subjectView.invalidate();
        holder.q1View.invalidate();
        holder.q2View.invalidate();
        holder.q3View.invalidate();
        // A fresh listener is made each bind, so a recycled row reports its current position.
        view.setOnClickListener(new AbilityRowClickListener(this, position));
        return view;
    }
}
