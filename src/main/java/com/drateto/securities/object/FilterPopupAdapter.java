/*
 * Supplies the rows of a filter PopupWindow from a string array. Each row is inflated fresh and is
 * highlighted when its text equals the display view's current text. Each row is also wired to a
 * FilterItemClickListener, which writes the choice back to the display, dismisses the popup and
 * notifies the SelectionCallback.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;

final class FilterPopupAdapter extends BaseAdapter {

    final String[] items;
    final Context context;
    final TextView display;
    final PopupWindow popup;
    final SelectionCallback callback;

    FilterPopupAdapter(String[] items, Context context, TextView display, PopupWindow popup, SelectionCallback callback) {
        this.items = items;
        this.context = context;
        this.display = display;
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows are read by position straight from items, so no item object or id is provided.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a new row, and the listener built
        // below holds that row's own TextView.
        View inflate = LayoutInflater.from(this.context).inflate(LayoutIds.filter_pop_window_textview, null);

        final TextView text = (TextView) inflate.findViewById(ResourceIds.textview);
        ImageView icon = (ImageView) inflate.findViewById(ResourceIds.close_img);

        text.setText(this.items[position]);

        // Only the first row has its close icon made visible here; the other rows keep the
        // layout's default visibility.
        if (position == 0)
            icon.setVisibility(View.VISIBLE);

        // Matching is by text, so every row whose string equals the displayed text gets the
        // highlight color.
        if (display.getText().toString().equals(this.items[position]))
            text.setTextColor(Color.parseColor("#0C8BCF"));
        else
            text.setTextColor(Color.BLACK);

        inflate.setOnClickListener(new FilterItemClickListener(this, text, position));

        return inflate;
    }
}
