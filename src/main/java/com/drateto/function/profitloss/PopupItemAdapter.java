/*
 * Supplies the rows for one of MonthlyIncomeFragment's two popup lists. With isSeasonList true, it
 * mirrors selectedStatementIndex and shows plain labels. Otherwise it mirrors selectedBarIndex and
 * shows labels prefixed by the Circle string, each colored per row. Each row marks the selected
 * index and carries a PopupListItemClickListener that reports a tap to the owner.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class PopupItemAdapter extends BaseAdapter {
    final MonthlyIncomeFragment owner;
    String[] items;
    boolean isSeasonList;
    /**
     * Copied from the owner once at construction; PopupListItemClickListener updates it on each
     * new tap, so the highlight follows taps in this adapter.
     */
    int selectedIndex;
    String prefix;

    // Constructor sets up the adapter data and selected index
    public PopupItemAdapter(MonthlyIncomeFragment owner, String[] items, boolean isSeasonList) {
        super();
        this.owner = owner;
        this.items = items;
        this.isSeasonList = isSeasonList;
        if (isSeasonList) {
            this.selectedIndex = owner.selectedStatementIndex;
            this.prefix = "";
        } else {
            this.selectedIndex = owner.selectedBarIndex;
            this.prefix = owner.activity.getResources().getString(StringIds.Circle) + " ";
        }
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text, color and listener, so each call below sets them
        // again for the new position.
        if (convertView == null) {
            LayoutInflater inflater = this.owner.activity.getLayoutInflater();
            convertView = inflater.inflate(LayoutIds.listpopup_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.owner.activity, 12));
        textView.setText(this.prefix + this.items[position]);

        if (!isSeasonList) {
            // Row n takes owner.chartColors[n], so the bar list must not have more items than
            // chartColors.
            textView.setTextColor(this.owner.chartColors[position]);
        }

        if (position == this.selectedIndex) {
            textView.setBackgroundColor(-15954994);
        } else {
            textView.setBackgroundColor(-13815242);
        }

        textView.setOnClickListener(new PopupListItemClickListener(this, position));
        return convertView;
    }
}
