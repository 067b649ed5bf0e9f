/*
 * Supplies the rows of the stock list in the popup, one for each entry of the fragment's
 * stockItems. Each row shows a stock name and is highlighted when its position equals stockIndex.
 * Rows are inflated once and then reused through a view holder kept in the row view's tag.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class StockListAdapter3 extends BaseAdapter {
    final RtDiagramFragment2 owner;

    StockListAdapter3(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public int getCount() {
        // A null stock list counts as zero rows, and getItem then returns null.
        return this.owner.stockItems == null ? 0 : this.owner.stockItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.owner.stockItems == null ? null : this.owner.stockItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockListViewHolder holder;
        if(convertView == null) {
            holder = new StockListViewHolder(this.owner);
            convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_stock_detail_popup, parent, false);
            // The name view is found by the tag "TextName", and its text size is 16 scaled through
            // DimensionTextUtility.scaleDp.
            holder.nameView = (DratetoTextView) convertView.findViewWithTag("TextName");
            holder.nameView.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, 16));
            // Rows fill the width and are 48 dp tall.
            holder.nameView.setGravity(Gravity.CENTER);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int)DimensionTextUtility.scaleDp(this.owner.activity, 48))));
            convertView.setTag(holder);
        }
        else {
            holder = (StockListViewHolder) convertView.getTag();
        }

        // The selected stock is shown in yellow
        holder.nameView.setTextColor((position == this.owner.stockIndex ? Color.YELLOW : Color.WHITE));
        STKItem item = (STKItem) this.getItem(position);
        // A missing item or name leaves the reused row's previous text in place.
        if(item != null && item.name != null) {
            holder.nameView.setText(item.name);
        }

        return convertView;
    }
}
