package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceTickView;

/**
 * Rows of TransactionDetailFragment2: one tick row of tickData.rawRows each, drawn by a
 * FinanceTickView in the fragment's columns, on alternating row colours.
 */
class TransactionRowAdapter extends BaseAdapter {
    final TransactionDetailFragment2 fragment;

    TransactionRowAdapter(TransactionDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        if (fragment.tickData == null || fragment.tickData.rawRows == null) {
            return 0;
        }
        return fragment.tickData.rawRows.size();
    }

    @Override
    public Object getItem(int index) {
        return fragment.tickData.rawRows.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_transaction_detail_row, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(fragment.activity, 15)));
        }
        FinanceTickView itemView = (FinanceTickView) convertView.findViewById(ViewIds.view_root);
        itemView.setColumnKey(fragment.columnNames);
        itemView.setIsTWIndexPoint(fragment.indexMode);
        itemView.setTickData((String[]) getItem(index));
        itemView.setSTKItem(fragment.stkItem19);
        float textSize = DimensionTextUtility.scaleDp(fragment.activity, AppState.showMode == 2 && fragment.compositeChild ? 12 : 14);
        itemView.setTextSize(textSize);
        itemView.setDateTextSize(textSize);
        // The change of the last row is drawn against nothing, every other row against the next
        // (older) row's volume.
        if (index == getCount() - 1) {
            itemView.setLastVolume(0L);
        } else {
            itemView.setLastVolume(Long.parseLong(fragment.tickData.rawRows.get(index + 1)[4]));
        }
        itemView.setBackground(index % 2 == 0 ? fragment.blackDrawable : fragment.darkDrawable);
        itemView.invalidate();
        return convertView;
    }
}
