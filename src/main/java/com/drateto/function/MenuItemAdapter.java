/*
 * Adapter for InternationalFragment's menu list: one centered gray row per entry, with the count
 * taken from codes and the text from names. names must therefore be at least as long as codes.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuItemAdapter extends BaseAdapter {
    final InternationalFragment fragment;

    MenuItemAdapter(InternationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Null codes show an empty menu.
        if (fragment.codes == null) {
            return 0;
        }
        return fragment.codes.length;
    }

    @Override
    public Object getItem(int position) {
        return fragment.names[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is reused, but every style is reapplied on each call, so recycled rows never
        // keep stale settings.
        if (convertView == null) {
            view = fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);
        } else {
            view = convertView;
        }
        DratetoTextView titleView = (DratetoTextView) view.findViewById(ViewIds.item);
        titleView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity, 36);
        titleView.setGravity(Gravity.CENTER);
        // The font size is the list_font_size resource integer passed through scaleDp.
        titleView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
        titleView.setTextColor(Color.BLACK);
        titleView.setBackgroundColor(Color.LTGRAY);
        titleView.setText(fragment.names[position]);
        titleView.invalidate();
        return view;
    }
}
