/*
 * Supplies the rows of the month dropdown popup from a fixed string array, one label per row. Each
 * row reads the owner fragment's selectedIndex to highlight the current choice. Each row also gets
 * its own click listener carrying its position, so a choice is applied by
 * DropdownItemClickListener.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 年報月報選項
 *
 *
 */
class DropdownAdapter extends BaseAdapter{

    public DropdownAdapter(PortfolioMonthFragment owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    String[] items;
    final PortfolioMonthFragment owner;
    
    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(owner.activity, 12));
        textView.setText(items[position]);
        // Both branches set a colour, because a recycled row may still carry the highlight from
        // the row it showed before.
        if (position == owner.selectedIndex) {
            textView.setBackgroundColor(0xff0c8bce);
        } else {
            textView.setBackgroundColor(0xff2d3236);
        }

        // A new listener is attached on every bind, so a recycled view always reports the position
        // it currently shows.
        textView.setOnClickListener(new DropdownItemClickListener(this, position));
        return convertView;
    }
}
