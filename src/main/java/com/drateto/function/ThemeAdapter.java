/*
 * List adapter for the left menu. It shows each label from LeftMainFragment.themes in a
 * fixed-height row and colors one row as selected. ThemeSelectedListener sets the selected index,
 * and LeftMainCallback.moveDown reads it. After changing it or tvBackButtonFocused, callers must
 * call notifyDataSetChanged for the colors to update.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class ThemeAdapter extends BaseAdapter {

    private final LeftMainFragment fragment;

    /**
     * Stays 0 until the first selection event.
     */
    private int selectedPosition;

    ThemeAdapter(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    int getSelectedPosition () {
        return selectedPosition;
    }
    @Override
    public int getCount() {
        // themes must be set before the list asks for a count. translateObjectsFromConfig sets it
        // in onCreate.
        return fragment.themes.length;
    }

    @Override
    public Object getItem(int position) {
        return (fragment.themes == null) ? new String() : fragment.themes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder2 holder = null;

        // Rows are recycled. A row is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ThemeViewHolder2(fragment);

            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.leftmain_listview_adapter, parent, false);

            // Every row gets a fixed height of scaleDp(15) and the full parent width.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) DimensionTextUtility.scaleDp(fragment.activity, 15)));

            holder.layout = (RelativeLayout) convertView.findViewById(ViewIds.theme_each_layout);

            holder.textView = (TextView) convertView.findViewById(ViewIds.theme_each_txt);

            convertView.setTag(holder);
        }
        else {
            holder = (ThemeViewHolder2) convertView.getTag();
        }

        // Each label is fitted to fragment.textSize in width. An empty themes array skips this
        // step.
        if (fragment.themes.length != 0) {
            DimensionTextUtility.setFittedText(holder.textView, fragment.themes[position],
                    fragment.textSize, DimensionTextUtility.scaleDp(fragment.activity, 10));
        }

        // While the back item is focused, no row is highlighted. Otherwise only selectedPosition
        // gets the highlight color, and each other row is set to white explicitly, because a
        // recycled row still carries its previous color.
        if (AppState.tvBackButtonFocused) {
            holder.textView.setTextColor(Color.WHITE);
        }
        else if (selectedPosition == position) {
            holder.textView.setTextColor(0xFFFFCE41);
        }
        else {
            holder.textView.setTextColor(Color.WHITE);
        }

        return convertView;
    }
}
