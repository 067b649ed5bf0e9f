/*
 * Feeds the fragment's functionNames array into a list, one row per name, using the view-holder
 * pattern. A row is inflated once, gets its fixed styling and keeps its ListItemHolder in the tag
 * for reuse. Each bind fits the title to the screen width and lets the fragment recolor, adjust
 * and resize the row.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class MarketListAdapter extends BaseAdapter {

    final BaseTypeQuoteFragment owner;

    MarketListAdapter(BaseTypeQuoteFragment fragment) {
        owner = fragment;
    }

    @Override
    public int getCount() {
        // A null array shows an empty list rather than failing.
        return owner.functionNames == null ? 0 : owner.functionNames.length;
    }

    @Override
    public Object getItem(int position) {
        return owner.functionNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        int res;
        ListItemHolder holder = null;
        // Text color, arrow size and arrow visibility are set only when a row is created, and a
        // reused row keeps them, so these values must not vary by position.
        if (rowView == null) {
            holder = new ListItemHolder(owner);
            res = owner.getRowLayoutRes();
            rowView = owner.activity.getLayoutInflater().inflate(res, parent, false);

            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48));
            rowView.setLayoutParams(params);

            holder.label = (TextView) rowView.findViewById(R.id.item);
            holder.label.setTextColor(owner.getRowTextColor());

            holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
            holder.arrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
            holder.arrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(owner.activity, 16);

            holder.arrow.setVisibility(owner.getArrowVisibility());

            rowView.setTag(holder);
        } else {
            holder = (ListItemHolder) rowView.getTag();
        }
        holder.label.setText("");
        String title = (String) getItem(position);
        // The title may use the full screen width minus 10 scaled units, at the list_font_size
        // integer scaled the same way.
        int maxWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 10));
        int defaultSize = owner.getResources().getInteger(R.integer.list_font_size);
        float size = DimensionTextUtility.scaleDp(owner.activity, defaultSize);
        DimensionTextUtility.setFittedText(holder.label, title, maxWidth, size);
        int background = owner.getItemBackgroundColor(position);
        holder.label.setBackgroundColor(background);

        owner.bindItemView(rowView, position);

        // These params replace the 48-unit height set at creation, so the fragment's
        // createItemLayoutParams decides the final row size.
        AbsListView.LayoutParams params = owner.createItemLayoutParams();
        rowView.setLayoutParams(params);

        return rowView;
    }
}
