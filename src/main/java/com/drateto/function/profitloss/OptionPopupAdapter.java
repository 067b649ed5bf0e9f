/*
 * Backs one of two option popups of BalanceSheetFragment. With useSecondary it follows the
 * fragment's functionIndex, and otherwise its percentIndex. Each row shows prefix plus its label,
 * is highlighted when its position equals that index, and gets an OptionPopupClickListener bound
 * to its position.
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

class OptionPopupAdapter extends BaseAdapter {
    final BalanceSheetFragment outer;
    boolean useSecondary;
    String[] items;
    /**
     * Prepended to every row label and, on a click, to the fitted subject text.
     */
    String prefix = "";
    int selectedIndex;

    public OptionPopupAdapter(BalanceSheetFragment outer, String[] items, boolean useSecondary) {
        this.outer = outer;
        this.items = items;
        this.useSecondary = useSecondary;
        if (this.useSecondary) {
            selectedIndex = outer.functionIndex;
        } else {
            selectedIndex = outer.percentIndex;
        }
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
        if (convertView == null) {
            convertView = outer.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView itemText = (TextView) convertView.findViewById(ViewIds.textview_item);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(outer.activity, 10));
        itemText.setText(prefix + items[position]);

        // selectedIndex is read again from the fragment on every bind, so a change made outside
        // this popup shows on the next redraw and the click listener compares against the latest
        // value.
        if (useSecondary) {
            selectedIndex = outer.functionIndex;
        } else {
            selectedIndex = outer.percentIndex;
        }

        if (position == selectedIndex) {// 被選到的項目
            itemText.setBackgroundColor(0xFF0C8BCE);
        } else {
            itemText.setBackgroundColor(0xFF2D3236);
        }
        itemText.setOnClickListener(new OptionPopupClickListener(this, position));
        return convertView;
    }
}
