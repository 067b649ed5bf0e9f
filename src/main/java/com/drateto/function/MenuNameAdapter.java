/*
 * Backs the overseas option list with a menu name array that OverSeaOptionHandlerCallback pushes
 * in through setMenuNames after each catalog load. Unlike the sub-menu adapters, it keeps its own
 * reference rather than reading the owner's fields.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuNameAdapter extends BaseAdapter {
    private String[] menuNames;
    final OverSeaOptionFragment owner;

    MenuNameAdapter(OverSeaOptionFragment owner) {
        this.owner = owner;
    }

    public int getCount() {
        // The list stays empty until the first setMenuNames call.
        return this.menuNames == null ? 0 : this.menuNames.length;
    }

    public Object getItem(int position) {
        return this.menuNames[position];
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
        // Row height and font size both go through the same dp scaling helper; the font size
        // starts from an integer resource.
        item.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.owner.activity, 36);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, this.owner.getResources().getInteger(DimenIds.list_font_size)));
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.LTGRAY);
        item.setText(this.menuNames[position]);
        item.invalidate();
        return view;
    }

    /**
     * The list redraws only after a following notifyDataSetChanged call, which the handler
     * callback makes.
     */
    public void setMenuNames(String[] names) {
        this.menuNames = names;
    }
}
