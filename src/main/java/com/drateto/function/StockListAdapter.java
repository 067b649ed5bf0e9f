/*
 * Lists the fragment's stockItems, one fixed-height text row each. The row at itemPosition is
 * drawn in yellow and the rest in white. Rows are inflated once with a holder in their tag. On
 * each bind the adapter chooses whether the text view shows the item's NAME or its CODE, then
 * hands the view the STKItem to draw.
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

class StockListAdapter extends BaseAdapter {
	final RtDiagramFragment owner;

	StockListAdapter(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
		// A null stockItems list gives an empty adapter, and getItem returns null in that case.
		return owner.stockItems == null ? 0 : owner.stockItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.stockItems == null ? null : owner.stockItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        StockItemHolder holder;

        if (convertView == null) {
                holder = new StockItemHolder(owner);
                convertView = owner.activity.getLayoutInflater().inflate
                        (LayoutIds.list_stock_detail_popup, parent, false);

                holder.nameView = (DratetoTextView) convertView.findViewWithTag("TextName");
                holder.nameView.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 16));
                holder.nameView.setGravity(Gravity.CENTER);
                holder.nameView.setStkItemKey("NAME");
                // Each row is full width and 48 dp tall, for example 144 px when scaleDp
                // multiplies by 3.
                convertView.setLayoutParams(new AbsListView.LayoutParams
                        (android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(owner.activity, 48)));
                convertView.setTag(holder);
        } else {
                holder = (StockItemHolder)convertView.getTag();
        }

        // The colour is set on every bind so a recycled row does not keep the previous highlight.
        holder.nameView.setTextColor(position == owner.itemPosition ? Color.YELLOW : Color.WHITE);

        STKItem stkItem = (STKItem)getItem(position);

        try {
                // An item with a name shows NAME unless its marketType is 11, 12 or 13, which show
                // CODE. A null item or a null name shows CODE, as does any exception raised during
                // the check.
                if (stkItem != null && stkItem.name != null) {
                        if (((STKItem)getItem(position)).marketType != null) {
                                if (stkItem.marketType.equals("11") || stkItem.marketType.equals("12") || stkItem.marketType.equals("13")) {
                                        holder.nameView.setStkItemKey("CODE");
                                } else {
                                        holder.nameView.setStkItemKey("NAME");
                                }
                        } else {
                                holder.nameView.setStkItemKey("NAME");
                        }
                } else {
                        holder.nameView.setStkItemKey("CODE");
                }
        } catch (Exception e) {
                holder.nameView.setStkItemKey("CODE");
        }

        holder.nameView.setSTKItem(stkItem);

        holder.nameView.invalidate();

        return convertView;
	}
}
