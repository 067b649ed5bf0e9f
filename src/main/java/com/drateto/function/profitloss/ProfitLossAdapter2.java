/*
 * List adapter for the profit/loss rows: each row shows a subject label and three column values
 * taken from one item list of a NativeProfitLoss. setData copies the list that matches the
 * fragment's tab and functionIndex. Each getView reads the fragment's item1Index, item2Index and
 * item3Index to pick the three columns, and uses position to pick the value within each. The row
 * count comes from the first chosen column. Rows change colour for the fragment's
 * selectedItemIndex, and each row's click goes to ItemSelectClickListener with its position.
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

class ProfitLossAdapter2
        extends BaseAdapter {

    /**
     * Colours are fixed in the constructor: rowBackground for ordinary rows, selectedBackground
     * for the selected row, textColor for all text.
     */
    private final int rowBackground;
    private final int selectedBackground;
    private final int textColor;
    private NativeProfitLoss data;
    /**
     * Shallow copy of the chosen item list, so later adds or removals on the source list do not
     * change what this adapter shows.
     */
    private ArrayList<NativeProfitLossItem> items;
    private int textSize;
    private int columnWidth;

    final ProfitLossFragment owner;

    ProfitLossAdapter2(ProfitLossFragment profitLossFragment) {
        super();

        owner = profitLossFragment;
        textColor = -1973791;
        rowBackground = -15657962;
        selectedBackground = -14142665;
    }

    /**
     * Must run before the list draws. It also recomputes textSize, 14 dp in pixels, and
     * columnWidth, a quarter of the screen width; for example, 1080 px gives 270.
     */
    public void setData(NativeProfitLoss data) {
        this.data = data;
        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity) / 4.0f);
        // The up tab with functionIndex 0 takes pic_unit_q, and the up tab with 1 takes pic_total.
        // The down tab with 0 takes list_unit_q, and every other case falls through to list_total.
        if (owner.upTabSelected && owner.functionIndex == 0) {
            items = (ArrayList<NativeProfitLossItem>) data.pic_unit_q.clone();
        } else if (owner.upTabSelected && owner.functionIndex == 1) {
            items = (ArrayList<NativeProfitLossItem>) data.pic_total.clone();
        } else if (!owner.upTabSelected && owner.functionIndex == 0) {
            items = (ArrayList<NativeProfitLossItem>) data.list_unit_q.clone();
        } else {
            items = (ArrayList<NativeProfitLossItem>) data.list_total.clone();
        }
    }

    @Override
    public int getCount() {
        // There are zero rows before setData, when the list is empty, or when the first chosen
        // column is null; item1Index must still be below the list size for get to succeed.
        if (items == null || items.size() == 0 || items.get(owner.item1Index) == null) {
            return 0;
        }
        // Every chosen column is read at each position, so the second and third columns need at
        // least this many values as well.
        return items.get(owner.item1Index).data.length;
    }

    @Override
    public Object getItem(int position) {
        return items.get(owner.item1Index).data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder2 holder;
        // Row views are recycled. The holder is built once per inflated view, and the row height
        // is set only at that time: 48 dp on the down tab, 32 dp on the up tab.
        if (convertView == null) {
            holder = new ItemViewHolder2(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_profit_loss_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.item_subject);
            holder.item1View = (TextView) convertView.findViewById(ViewIds.item_q1);
            holder.item2View = (TextView) convertView.findViewById(ViewIds.item_q2);
            holder.item3View = (TextView) convertView.findViewById(ViewIds.item_q3);

            if (!owner.upTabSelected) {
                convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 48);
            } else {
                convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 32);
            }

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder2) convertView.getTag();
        }

        // The background is set on every bind, since a recycled view may still carry the previous
        // row's highlight.
        if (owner.selectedItemIndex != -1 && position == owner.selectedItemIndex) {
            convertView.setBackgroundColor(selectedBackground);
        } else {
            convertView.setBackgroundColor(rowBackground);
        }

        if (!owner.upTabSelected) {
            if (owner.subjectSampleItems.length > position) {
                holder.titleView.setText(owner.subjectSampleItems[position]);
            }
            holder.titleView.setTextColor(textColor);
        } else {
            String circle = owner.activity.getResources().getString(StringIds.Circle) + " ";

            if (owner.subjectSampleItems.length > position) {
                holder.titleView.setText(circle + owner.subjectSampleItems[position]);
            }
            holder.titleView.setTextColor(owner.chartColors[position]);
        }

        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // EPS rows are never shown as a percentage
        String unitSuffix;
        // subjectSampleItems must reach this position, as this read has no length check. For
        // example, percentIndex 1 with any subject other than the EPS one appends "%" to each
        // value.
        if (owner.percentIndex != 0 && !"EPS/(每股盈餘)".equals(owner.subjectSampleItems[position])) {
            unitSuffix = "%";
        } else {
            unitSuffix = "";
        }
        // A null column shows "--" in place of a value.
        if (items != null && items.get(owner.item1Index) != null) {
            holder.item1View.setText(items.get(owner.item1Index).data[position] + unitSuffix);
        } else {
            holder.item1View.setText("--");
        }
        holder.item1View.setTextColor(textColor);
        holder.item1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (items != null && items.get(owner.item2Index) != null) {
            holder.item2View.setText(items.get(owner.item2Index).data[position] + unitSuffix);
        } else {
            holder.item2View.setText("--");
        }
        holder.item2View.setTextColor(textColor);
        holder.item2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (items != null && items.get(owner.item3Index) != null) {
            holder.item3View.setText(items.get(owner.item3Index).data[position] + unitSuffix);
        } else {
            holder.item3View.setText("--");
        }
        holder.item3View.setTextColor(textColor);
        holder.item3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


        holder.titleView.invalidate();
        holder.item1View.invalidate();
        holder.item2View.invalidate();
        holder.item3View.invalidate();

        // A new listener is made on every bind, so a recycled view always reports its current
        // position.
        convertView.setOnClickListener(new ItemSelectClickListener(this, position));

        return convertView;
    }
}
