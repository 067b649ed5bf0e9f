/*
 * Feeds the profit-loss popup list. Each row shows prefix plus one entry of items, is tinted blue
 * when it is the selectedIndex row and dark gray otherwise, and gets a PopupItemClickListener
 * bound to its position that moves the selection.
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

class PopupListAdapter extends BaseAdapter {
    final StockProfitFragment owner;
    /**
     * Starts at 0 by Java default, so the first row is highlighted until a click changes it.
     */
    int selectedIndex;
    String prefix = "";
    String[] items;
    boolean enabled;

    public PopupListAdapter(StockProfitFragment owner, String[] items, boolean enabled) {
        this.owner = owner;
        this.items = items;
        this.enabled = enabled;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows skip inflation; text, size, color and listener are set again below on
        // every bind, so a reused view never keeps an old row's state.
        if (convertView == null) {
            view = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }
        TextView tv = (TextView) view.findViewById(ViewIds.textview_item);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        tv.setText(prefix + items[position]);
        if (position == selectedIndex) {
            tv.setBackgroundColor(0xff0c8bce);
        } else {
            tv.setBackgroundColor(0xff2d3236);
        }
        tv.setOnClickListener(new PopupItemClickListener(this, position));
        return view;
    }
}
