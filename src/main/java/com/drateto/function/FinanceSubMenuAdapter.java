/*
 * Feeds the finance sub-menu list from the owning fragment's names array. It reads that array on
 * every call and keeps no copy of its own. getView reuses recycled rows but restyles each one
 * before setting its label.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class FinanceSubMenuAdapter extends BaseAdapter {
    final FinanceSubMenuFragment owner;

    FinanceSubMenuAdapter(FinanceSubMenuFragment owner) {
        this.owner = owner;
    }

    public int getCount() {
        // A config without a "Name" array leaves names null, and this turns that into an empty
        // list instead of a crash.
        return this.owner.names == null ? 0 : this.owner.names.length;
    }

    public Object getItem(int position) {
        return this.owner.names[position];
    }

    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Recycled rows are restyled every time: scaled 36 dp height, centred gravity, and black
     * text on light gray.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(convertView == null) {
            view = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);
        }

        DratetoTextView item =(DratetoTextView)view.findViewById(ViewIds.item);
        item.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.owner.activity, 36);
        item.setGravity(Gravity.CENTER);
        // Font size starts from an integer resource and goes through the same dp scaling as the 36
        // dp row height.
        item.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, this.owner.getResources().getInteger(DimenIds.list_font_size)));
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.LTGRAY);
        item.setText(this.owner.names[position]);
        item.invalidate();
        return view;
    }
}
