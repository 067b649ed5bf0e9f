/*
 * Feeds the fragment's displayNames into the menu grid, one text row per name, with the position
 * as the item id.
 */
package com.syterio;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuAdapter  extends BaseAdapter {
    final BranchMenuFragment owner;

    MenuAdapter(BranchMenuFragment owner)
    {
        this.owner = owner;
    }

    public int getCount() {
        // A null name array gives an empty grid instead of an error.
        return owner.displayNames==null ?0:owner.displayNames.length;
    }

    public Object getItem(int position) {
        return owner.displayNames[position];
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and the styling and text are applied again on every call, so a
        // reused row never keeps another row's label.
        if (convertView == null) {
            owner.activity5.getLayoutInflater().inflate(R.layout.item_menu_common, parent, false);
            convertView = owner.activity5.getLayoutInflater().inflate(R.layout.item_menu_common, parent, false);
        }

        DratetoTextView textView = (DratetoTextView) convertView.findViewById(R.id.item);
        // Black text on light gray, centered, so every row looks the same.
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.LTGRAY);
        textView.setGravity(Gravity.CENTER);
        // The text size is the list_font_size integer resource, scaled for the activity through
        // DimensionTextUtility.scaleDp.
        textView.setTextSize(DimensionTextUtility.scaleDp(owner.activity5, owner.getResources().getInteger(R.integer.list_font_size)));
        textView.setText(owner.displayNames[position]);
        textView.invalidate();

        return convertView;
    }
}
