/*
 * Feeds the names array of BaseTypeQuoteFragment2 to a ListView, one row per name, and returns 0
 * rows when names is null. A new row inflates the owner's item layout, styles the name text and a
 * 16 dp arrow, and keeps both views in a ListItemHolder2 set as its tag. A recycled row takes the
 * holder back from its tag. Each bind then resets the text, color and layout params, so recycled
 * rows never keep old values.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class ListMenuAdapter extends BaseAdapter {

    final BaseTypeQuoteFragment2 owner;

    ListMenuAdapter(BaseTypeQuoteFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.names != null ? owner.names.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return owner.names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder2 holder;
        if (convertView == null) {
            holder = new ListItemHolder2(owner);
            int layoutId = owner.getItemLayoutId();
            convertView = owner.activity.getLayoutInflater().inflate(layoutId, parent, false);
            // This 48 dp height is replaced on every bind by the owner's getItemLayoutParams at
            // the end of getView.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
            holder.nameView = (TextView) convertView.findViewById(ViewIds.item);
            holder.nameView.setTextColor(owner.getTextColor());
            holder.arrowView = (ImageView) convertView.findViewById(ViewIds.arrow);
            holder.arrowView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
            holder.arrowView.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
            holder.arrowView.setVisibility(owner.getArrowVisibility());
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder2) convertView.getTag();
        }
        holder.nameView.setText("");
        // The name is given half the screen width less 10 dp, and its font size is read from the
        // list_font_size integer and scaled as dp.
        DimensionTextUtility.setFittedText(holder.nameView, (String) getItem(position),
            (int) (DimensionTextUtility.getScreenWidth(owner.activity) / 2.0f
                - DimensionTextUtility.scaleDp(owner.activity, 10)),
            DimensionTextUtility.scaleDp(owner.activity, owner.getResources().getInteger(DimenIds.list_font_size)));
        holder.nameView.setBackgroundColor(owner.getItemColor(position));
        // The owner can adjust the row after the shared styling above and before the final layout
        // params are applied.
        owner.bindItemView(convertView, position);
        convertView.setLayoutParams(owner.getItemLayoutParams());
        return convertView;
    }
}
