/*
 * List adapter that draws the rows of a TransactionDetailFragment's tick data, one FinanceTickView
 * per row. Every view reads the fragment's current fields at bind time, so replacing tickData and
 * calling notifyDataSetChanged is all a refresh needs. Rows are striped with the fragment's even
 * and odd backgrounds.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceTickView;

class TransactionDetailAdapter extends BaseAdapter {
    final TransactionDetailFragment fragment;

    public TransactionDetailAdapter(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Missing tick data or missing rows give an empty list.
        if (this.fragment.tickData == null || this.fragment.tickData.rawRows == null) {
            return 0;
        }
        // The count is capped at itemCount: 30 rows with an itemCount of 11 show 11 rows, while 5
        // rows show all 5.
        if (this.fragment.tickData.rawRows.size() > this.fragment.itemCount) {
            return this.fragment.itemCount;
        }
        return this.fragment.tickData.rawRows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.tickData.rawRows.get(position);
    }

    @Override
    public long getItemId(int index) {
        return (long) index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated once and given a fixed 15dp height. Recycled views skip this
            // and are only rebound below.
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.list_transaction_detail_row, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 15)));
        }
        FinanceTickView itemView = (FinanceTickView) convertView.findViewById(ViewIds.view_root);
        // Each row is an array of column strings, and the tick view also needs the column keys and
        // the stock to format it.
        String[] items = (String[]) getItem(index);
        itemView.setColumnKey(this.fragment.titleColumns);
        itemView.setIsTWIndexPoint(this.fragment.isZZ);
        itemView.setTickData(items);
        itemView.setSTKItem(this.fragment.stockItem);
        if (AppState.showMode == 2 && this.fragment.compositeChild) {
            itemView.setTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, 12));
            itemView.setDateTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, 12));
        } else {
            itemView.setTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, 12));
            itemView.setDateTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, 12));
        }
        // The last-volume value comes from index 4 of the next row, parsed as a long. Only the
        // final row of a list no longer than listCount gets 0. With 5 rows and a listCount of 10,
        // index 4 gets 0, while index 2 reads rows[3][4].
        if (this.fragment.tickData.rawRows.size() <= this.fragment.listCount && index == this.fragment.tickData.rawRows.size() - 1) {
            itemView.setLastVolume(0L);
        } else {
            itemView.setLastVolume(Long.parseLong(this.fragment.tickData.rawRows.get(index + 1)[4]));
        }
        // In showMode 3 both stripe colours on the fragment are replaced with the same colour, so
        // every row looks the same.
        if (AppState.showMode == 3) {
            this.fragment.evenRowColor = new ColorDrawable(Color.parseColor("#111416"));
            this.fragment.oddRowColor = new ColorDrawable(Color.parseColor("#111416"));
        }
        if (index % 2 == 0) {
            // setBackground needs API 16, so older versions use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT < 16) {
                itemView.setBackgroundDrawable(this.fragment.evenRowColor);
            } else {
                itemView.setBackground(this.fragment.evenRowColor);
            }
        } else if (Build.VERSION.SDK_INT < 16) {
            itemView.setBackgroundDrawable(this.fragment.oddRowColor);
        } else {
            itemView.setBackground(this.fragment.oddRowColor);
        }
        itemView.invalidate();
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
