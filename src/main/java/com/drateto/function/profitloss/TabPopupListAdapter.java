/*
 * Feeds the subject tab popup: each entry of items is split on commas into three or four labels
 * shown in one row, with prefix before each. Row layout depends on the part count, selectedIndex
 * starts from the owner's subjectIndex so the current choice is highlighted when the popup opens,
 * and every row gets a TabPopupItemClickListener for its position.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class TabPopupListAdapter extends BaseAdapter {
    final StockProfitFragment owner;
    String prefix = "";
    String[] items;
    boolean enabled;
    int selectedIndex;

    public TabPopupListAdapter(StockProfitFragment owner, String[] items, boolean enabled) {
        this.owner = owner;
        this.items = items;
        this.enabled = enabled;
        this.selectedIndex = owner.subjectIndex;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Widths, gravity and visibility are set in both branches below, so a recycled view from a
        // row with a different part count is fully reset.
        if (convertView == null) {
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_itemtab, parent, false);
        }
        TextView item1 = (TextView)convertView.findViewById(ViewIds.lab_item1);
        item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        // Entries with fewer than three parts make strs[2] below throw
        // ArrayIndexOutOfBoundsException.
        String[] strs = items[position].split(",");
        item1.setText(prefix + strs[0]);


        TextView item2 = (TextView)convertView.findViewById(ViewIds.lab_item2);
        item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        item2.setText(prefix + strs[1]);

        TextView item3 = (TextView)convertView.findViewById(ViewIds.lab_item3);
        item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        item3.setText(prefix + strs[2]);

        TextView item4 = (TextView)convertView.findViewById(ViewIds.lab_item4);
        item4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        // Four parts: four equal columns of 7/45 of the screen width, 168 px each on a 1080 px
        // screen, with the third label centered.
        if ( strs.length > 3 ) {
            item4.setText(prefix + strs[3]);
            item1.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 45.0f );
            item2.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 45.0f );
            item3.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 45.0f );
            item3.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
            item4.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 45.0f );
            item4.setVisibility(View.VISIBLE);
        } else {
            // Three parts: 7/35 of the width for the first two labels and 7/32 for the third, so
            // 216, 216 and 236 px on a 1080 px screen, with the third right-aligned and the fourth
            // hidden.
            item1.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 35.0f );
            item2.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 35.0f );
            item3.getLayoutParams().width = ( int ) ( DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f / 32.0f );
            item3.setGravity( Gravity.RIGHT );
            item4.setVisibility(View.GONE);
        }

        // Blue marks the selected row, dark gray the rest.
        if (position == selectedIndex) {
            convertView.setBackgroundColor(0xff0c8bce);
        } else {
            convertView.setBackgroundColor(0xff2d3236);
        }
        convertView.setOnClickListener(new TabPopupItemClickListener(this, position));
        return convertView;
    }
}
