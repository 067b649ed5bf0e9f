/*
 * Adapter for the quote list whose rows come from one of two sources, chosen by the fragment's
 * pendingRefresh flag. When the flag is false, rows come from the parallel stockNames and
 * stockCodes arrays. When it is true, rows come from quoteResult.items. getCount, getItem and
 * getView each test the same flag, so the flag and the data it selects should change together,
 * followed by an adapter notification. Each row is a centred black-on-grey text view tagged with
 * code and name.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class QuoteListAdapter2 extends BaseAdapter {
    final QuoteListFragment fragment;

    QuoteListAdapter2(QuoteListFragment quoteListFragment) {
        this.fragment = quoteListFragment;
    }

    @Override
    public int getCount() {
        int i = 0;
        // In array mode the count is the length of stockNames, or 0 if it is null; stockCodes must
        // be at least as long, because getView reads it at the same position.
        if (!this.fragment.pendingRefresh.booleanValue()) {
            if (this.fragment.stockNames != null) {
                i = this.fragment.stockNames.length;
            }
            return i;
        } else if (this.fragment.quoteResult == null || this.fragment.quoteResult.items == null || this.fragment.quoteResult.items.size() <= 0) {
            // A null result, a null item list and an empty item list all give zero rows.
            return 0;
        } else {
            return this.fragment.quoteResult.items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (this.fragment.pendingRefresh.booleanValue()) {
            // In refresh mode the item is only the boxed position, not the stock; in array mode it
            // is the stock name.
            return Integer.valueOf(position);
        }
        return this.fragment.stockNames[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is passed in; every field set below is
            // set again for each row, so nothing carries over from the row a recycled view last
            // showed.
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);
        }
        DratetoTextView item = (DratetoTextView) convertView.findViewById(ViewIds.item);
        item.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 36);
        item.setGravity(Gravity.CENTER);
        // The cast happens before the division, so this is integer division: a screen height of
        // 1920 gives 137. The array branch uses this to replace the 36 dp height set above.
        int rowHeight = (int) DimensionTextUtility.getScreenHeight(this.fragment.activity) / 14;
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.LTGRAY);
        item.setTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, this.fragment.getResources().getInteger(DimenIds.list_font_size)));
        if (this.fragment.pendingRefresh.booleanValue()) {
            item.setText(this.fragment.quoteResult.items.get(position).name);
            // The tag joins code and name with an underscore, for example code A1 and name B give
            // "A1_B".
            item.setTag(this.fragment.quoteResult.items.get(position).code + "_" + this.fragment.quoteResult.items.get(position).name);
        } else {
            item.setText(this.fragment.stockNames[position]);
            item.getLayoutParams().height = rowHeight;
            item.setTag(this.fragment.stockCodes[position] + "_" + this.fragment.stockNames[position]);
        }
        item.invalidate();
        return convertView;
    }
}
