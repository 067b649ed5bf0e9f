/*
 * Lists year strings for a popup, dropping the first three entries of the given array. It
 * highlights the row whose position equals the fragment's titleIndex and gives each bound row a
 * SeasonItemClickListener carrying that position.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.Arrays;

class YearListAdapter extends BaseAdapter {

    final MonthlyIncomeFragment host;
    private String[] years;

    public YearListAdapter(MonthlyIncomeFragment host, String[] years) {
        super();
        this.host = host;
        // An array of three or fewer entries gives an empty list. Five years keep only the last
        // two, at positions 0 and 1.
        if (years.length > 3) {
            this.years = Arrays.copyOfRange(years, 3, years.length);
        } else {
            this.years = new String[0];
        }
    }

    @Override
    public int getCount() {
        return years.length;
    }

    @Override
    public Object getItem(int position) {
        return years[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }
        // No holder is cached, so the text view is looked up on every bind. Text size is 12 dp
        // converted to pixels.
        TextView textview_item = (TextView) convertView.findViewById(ViewIds.textview_item);
        textview_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(host.activity, 12));
        textview_item.setText(years[position]);
        // titleIndex is compared with positions counted after the three skipped entries, so
        // position 0 here is the fourth input year.
        if (position == host.titleIndex) {
            textview_item.setBackgroundColor(-15954994);
        } else {
            textview_item.setBackgroundColor(-13815242);
        }
        textview_item.setOnClickListener(new SeasonItemClickListener(this, position));
        return convertView;
    }
}
