/*
 * Feeds the settings fragment's names array into a single-column grid. Each entry is drawn as a
 * centred black-on-grey text row of fixed height.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class SettingMenuAdapter extends BaseAdapter {
    final SystemSettingFragment fragment;

    SettingMenuAdapter(SystemSettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Returns zero rows until onAttach fills names, then one row per name, including a single
        // blank row when the config value is empty.
        return this.fragment.names == null ? 0 :this.fragment.names.length;
    }

    @Override
    public Object getItem(int postion) {
        // The item is just the display name, so position must be below getCount.
        return this.fragment.names[postion];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row view when one is given and inflates a new row only when none
        // exists.
        if (view == null)
            view = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);

        DratetoTextView tv = (DratetoTextView) view.findViewById(ViewIds.item);

        // The row height of 36 passes through scaleDp, so it scales with screen density, as does
        // the text size of 24 below.
        tv.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 36);
        // Centres text both horizontally and vertically.
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.LTGRAY);
        tv.setTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, 24));
        tv.setText(this.fragment.names[position]);
        tv.invalidate();
        return view;
    }
}
