/*
 * Feeds a list view with the alert conditions of the fragment's selected group. groupConditions
 * holds one String array per group, and selectedIndex picks the one shown. Each entry is a
 * comma-separated record, split when it is read: its fourth field becomes the row title and
 * content description, and its second field the hint. Rows get scaled text sizes and margins once,
 * when inflated, and are then recycled through a ViewHolder kept in the view tag.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class ConditionAdapter extends BaseAdapter {
    final AlertConditionFragment2 fragment;

    ConditionAdapter(AlertConditionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // An empty groupConditions gives zero rows without reading selectedIndex; otherwise
        // selectedIndex must be a valid index into it.
        return this.fragment.groupConditions.size() == 0 ? 0 : this.fragment.groupConditions.get(this.fragment.selectedIndex).length;
    }

    @Override
    public Object getItem(int position) {
        // The split is redone on every call, so a record such as "a,b,c,d" yields four fields;
        // getView reads indexes 1 and 3, so each record needs at least four fields.
        return this.fragment.groupConditions.get(this.fragment.selectedIndex)[position].split(",");
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String[] item = (String[]) this.getItem(position);
        ViewHolder holder;
        // Sizing and margins are applied only when a new row is inflated; recycled rows reuse the
        // holder from the tag and only get new text.
        if (convertView == null) {
            holder = new ViewHolder(this.fragment);
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.list_alert_condition, parent, false);
            holder.titleView = (TextView) convertView.findViewWithTag("TextConditionName");
            holder.valueView = (TextView) convertView.findViewWithTag("TextConditionHint");
            // The unit is pixels, so the value from scaleDp is used as is.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, 18));
            holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, 12));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
            layoutParams.leftMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            layoutParams.topMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            layoutParams.rightMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            layoutParams.bottomMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            holder.titleView.setLayoutParams(layoutParams);
            layoutParams = (RelativeLayout.LayoutParams) holder.valueView.getLayoutParams();
            layoutParams.leftMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            layoutParams.topMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            layoutParams.rightMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            layoutParams.bottomMargin = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 4);
            holder.valueView.setLayoutParams(layoutParams);
            // Full width; the row height is fixed at 48 scaled units.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 48)));
            // Storing the holder in the tag lets the else branch find the two text views again
            // without searching by tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        convertView.setContentDescription(item[3]);
        holder.titleView.setText(item[3]);
        holder.valueView.setText(item[1]);
        return convertView;
    }
}
