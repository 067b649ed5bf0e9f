/*
 * Feeds a string array into a popup list and gives each row its own click listener. The row whose
 * position equals the owner's seasonTimeIndex gets the highlight background and every other row
 * the plain one. The highlight is worked out again on every bind, so it follows that field
 * whenever the list redraws.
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

class DaysPopupAdapter extends BaseAdapter {
    final BalanceSheetFragment outer;
    private String[] items;

    public DaysPopupAdapter(BalanceSheetFragment outer, String[] items, boolean useSecondary) {
        this.outer = outer;
        this.items = items;
    }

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
        // Rows are recycled: a new item view is inflated only when the list passes none, and text,
        // size, color and listener are all reset below so a reused row shows nothing stale.
        if (convertView == null) {
            convertView = outer.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView itemText = (TextView) convertView.findViewById(ViewIds.textview_item);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(outer.activity, 12));
        itemText.setText(items[position]);
        if (position == outer.seasonTimeIndex) {// 被選到的項目
            itemText.setBackgroundColor(0xFF0C8BCE);
        } else {
            itemText.setBackgroundColor(0xFF2D3236);
        }
        itemText.setOnClickListener(new DaysPopupClickListener(this, position));
        return convertView;
    }
}
