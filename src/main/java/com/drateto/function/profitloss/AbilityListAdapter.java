/*
 * Supplies the rows of the profit ability table. There is one row per entry in the data array of
 * the item at the fragment's item1Index, and each row shows a ratio name and three values taken
 * from the items at item1Index, item2Index and item3Index. Row views are inflated once and then
 * reused through an AbilityItemHolder stored as their tag. Each bound row gets an
 * AbilityItemClickListener that feeds the selection back to the charts. Selection, names and
 * colours come from the owning fragment, so the adapter must be notified after those change.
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
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class AbilityListAdapter extends BaseAdapter {
    private ArrayList<NativeProfitLossItem> items;
    private final int valueTextColor = -1973791;
    private final int normalBackgroundColor = -15657962;
    private final int selectedBackgroundColor = -14142665;
    private int textSize;
    final ProfitAbilityFragment owner;

    AbilityListAdapter(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    /**
     * The row count is the length of the data array of the item at item1Index. With a null or
     * empty list, or a null item there, it is 0 and the list shows nothing.
     */
    public int getCount() {
        int i = 0;

        if ((this.items != null) && (this.items.size() != 0)) {
            if (this.items.get(this.owner.item1Index) != null)
                i = this.items.get(this.owner.item1Index).data.length;
        }

        return i;
    }

    /**
     * Returns the raw value of one ratio for the item at item1Index, without the unit suffix that
     * getView adds.
     */
    public Object getItem(int index) {
        return this.items.get(this.owner.item1Index).data[index];
    }

    public long getItemId(int index) {
        return index;
    }

    /**
     * Binds one row. index selects both the ratio name in profitAbilityNames and the element of
     * each item's data array, so those arrays must be at least as long as getCount.
     */
    public View getView(int index, View itemView, ViewGroup parent) {
        AbilityItemHolder holder;
        String unitIndicate;
        // A fresh row is inflated with its height fixed at 32 dp scaled for the device, and its
        // holder is saved as the tag. A recycled row just returns that holder.
        if (itemView == null) {
            holder = new AbilityItemHolder(owner);
            itemView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.native_profit_ability_item, parent, false);
            holder.subjectView = ((TextView) itemView.findViewById(ViewIds.item_subject));
            holder.q1View = ((TextView) itemView.findViewById(ViewIds.item_q1));
            holder.q2View = ((TextView) itemView.findViewById(ViewIds.item_q2));
            holder.q3View = ((TextView) itemView.findViewById(ViewIds.item_q3));
            itemView.getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(this.owner.activity, 32));
            itemView.setTag(holder);
        } else {
            holder = (AbilityItemHolder) itemView.getTag();
        }

        // Because rows are recycled, the background is reset on every bind. Only the row matching
        // selectedChartIndex keeps the highlight, and -1 means no row is selected.
        if ((owner.selectedChartIndex != -1) && (index == owner.selectedChartIndex))
            itemView.setBackgroundColor(-14142665);
        else {
            itemView.setBackgroundColor(-15657962);
        }

        // Both tabs show the same circle prefix and name. Only the colour source differs:
        // barColors on the up tab, to match the trend chart, and lineColors otherwise.
        if (!this.owner.upTabSelected) {
            unitIndicate = this.owner.activity.getResources().getString(StringIds.Circle) + " ";
            holder.subjectView.setText(unitIndicate + this.owner.profitAbilityNames[index]);
            holder.subjectView.setTextColor(this.owner.lineColors[index]);
        } else {
            unitIndicate = this.owner.activity.getResources().getString(StringIds.Circle) + " ";
            holder.subjectView.setText(unitIndicate + this.owner.profitAbilityNames[index]);
            holder.subjectView.setTextColor(this.owner.barColors[index]);
        }

        // textSize is read as pixels.
        holder.subjectView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        // earnings per share is an amount, every other ratio is a percentage
        if ("每股稅後淨利".equals(this.owner.profitAbilityNames[index]))
            unitIndicate = "";
        else
            unitIndicate = "%";

        // Each value cell shows the item's value with the unit appended, or -- when the list, the
        // item or that value is null. For example, a percentage ratio with value 12.5 shows as
        // 12.5%.
        if ((this.items != null) && (this.items.get(this.owner.item1Index) != null) && (this.items.get(this.owner.item1Index).data[index] != null))
            holder.q1View.setText(this.items.get(this.owner.item1Index).data[index] + unitIndicate);
        else {
            holder.q1View.setText("--");
        }
        holder.q1View.setTextColor(-1973791);
        holder.q1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        if ((this.items != null) && (this.items.get(this.owner.item2Index) != null) && (this.items.get(this.owner.item2Index).data[index] != null))
            holder.q2View.setText(this.items.get(this.owner.item2Index).data[index] + unitIndicate);
        else {
            holder.q2View.setText("--");
        }
        holder.q2View.setTextColor(-1973791);
        holder.q2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        if ((this.items != null) && (this.items.get(this.owner.item3Index) != null) && (this.items.get(this.owner.item3Index).data[index] != null))
            holder.q3View.setText(this.items.get(this.owner.item3Index).data[index] + unitIndicate);
        else {
            holder.q3View.setText("--");
        }

        holder.q3View.setTextColor(-1973791);
        holder.q3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        holder.subjectView.invalidate();

        holder.q1View.invalidate();
        holder.q2View.invalidate();
        holder.q3View.invalidate();
        // A new listener is attached on every bind so that a recycled view reports its current
        // index, not the one it was first created for.
        itemView.setOnClickListener(new AbilityItemClickListener(this, index));
        return itemView;
    }
}
