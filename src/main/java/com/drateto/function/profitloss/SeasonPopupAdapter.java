/*
 * Supplies the rows of the season popup, one per string in items. It highlights the row whose
 * position equals page.seasonIndex and gives each row a SeasonItemClickListener3 for its position.
 * The selection is read from the page on every bind, so the highlight follows a pick with no state
 * kept in the adapter.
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

class SeasonPopupAdapter extends BaseAdapter {
    final FinancialRatioFragment page;
    private String[] items;

    public SeasonPopupAdapter(FinancialRatioFragment page, String[] items, boolean cut) {
        this.page = page;
        this.items = items;
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused; its text, size, background and listener are all reset
        // below.
        if (view == null) {
            view = page.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView textView = (TextView) view.findViewById(ViewIds.textview_item);
        // Text size is 12dp in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(page.activity, 12));
        textView.setText(items[position]);
        // Compared with page state on each bind, so a rebind after a pick moves the highlight.
        if (position == page.seasonIndex) {
            textView.setBackgroundColor(-15954994);
        } else {
            textView.setBackgroundColor(-13815242);
        }

        textView.setOnClickListener(new SeasonItemClickListener3(this, position));
        return view;
    }
}
